package signup

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.register.RegisterData

/** The arguments the sign-up steps host gives its first step: the register data and the club. */
data class SignUpArgs(val registerData: RegisterData, val centerToken: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable(REGISTER_DATA, registerData)
        putString(CENTER_TOKEN, centerToken)
    }

    companion object {
        const val REGISTER_DATA = "registerData"
        const val CENTER_TOKEN = "centerToken"
        const val FORM = "form"

        /** The steps' form from a bundle holding it, or a new one from the host's register data and club. */
        fun form(bundle: Bundle): SignUpForm {
            bundle.classLoader = SignUpForm::class.java.classLoader
            return bundle.getSerializable(FORM) as? SignUpForm
                ?: SignUpForm(
                    bundle.getSerializable(REGISTER_DATA) as? RegisterData
                        ?: throw IllegalArgumentException("Required argument \"registerData\" is missing"),
                    bundle.getString(CENTER_TOKEN).orEmpty()
                )
        }

        fun bundleOf(form: SignUpForm): Bundle = Bundle().apply { putSerializable(FORM, form) }
    }
}
