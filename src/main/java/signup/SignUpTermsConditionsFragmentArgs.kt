/*
 * Carries the terms step's center info and register data through a navigation Bundle. toBundle
 * stores both as Serializable, and fromBundle reads them back under the same keys. The register
 * data uses SignUpArgs.REGISTER_DATA, so it shares that key with the sign-up host's arguments.
 */
package signup

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

/** The sign-up terms step's arguments: the center the member signs up at and the register data to send. */
data class SignUpTermsConditionsFragmentArgs(val centerInfo: CenterRegisterInfo, val registerData: RegisterData) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable(CENTER_INFO, centerInfo)
        putSerializable(SignUpArgs.REGISTER_DATA, registerData)
    }

    companion object {
        private const val CENTER_INFO = "centerInfo"

        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpTermsConditionsFragmentArgs {
            // Either value missing or of another type throws IllegalArgumentException.
            bundle.classLoader = RegisterData::class.java.classLoader
            return SignUpTermsConditionsFragmentArgs(
                bundle.getSerializable(CENTER_INFO) as? CenterRegisterInfo
                    ?: throw IllegalArgumentException("Required argument \"centerInfo\" is missing"),
                bundle.getSerializable(SignUpArgs.REGISTER_DATA) as? RegisterData
                    ?: throw IllegalArgumentException("Required argument \"registerData\" is missing")
            )
        }
    }
}
