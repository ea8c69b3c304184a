package args

import android.os.Bundle
import androidx.navigation.NavArgs
import signup.SignUpArgs
import signup.SignUpForm

/** The gender step's arguments: the sign-up form, whose gender the step sets. */
data class StepsGenderViewModel(val form: SignUpForm) : NavArgs {
    var gender: Int?
        get() = form.gender
        set(value) { form.gender = value }

    fun toBundle(): Bundle = SignUpArgs.bundleOf(form)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = StepsGenderViewModel(SignUpArgs.form(bundle))
    }
}
