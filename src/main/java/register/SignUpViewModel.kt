package register

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.register.RegisterData
import signup.SignUpArgs

/** The extras MainStepsSignUpActivity is started with: the member's register data and the club. */
data class SignUpViewModel(val registerData: RegisterData, val centerToken: String) : NavArgs {
    fun toBundle(): Bundle = SignUpArgs(registerData, centerToken).toBundle()

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpViewModel =
            SignUpArgs.form(bundle).let { SignUpViewModel(it.registerData, it.centerToken) }
    }
}
