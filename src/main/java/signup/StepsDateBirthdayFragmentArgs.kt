package signup

import android.os.Bundle
import androidx.navigation.NavArgs

/** The birth-date step's arguments: the sign-up form, its club and register data. */
data class StepsDateBirthdayFragmentArgs(val form: SignUpForm, val requirementData: String? = null) : NavArgs {
    val centerInfo: SignUpForm get() = form
    val registerData get() = form.registerData

    fun toBundle(): Bundle = SignUpArgs.bundleOf(form)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = StepsDateBirthdayFragmentArgs(SignUpArgs.form(bundle), bundle.getString("requirementData"))
    }
}
