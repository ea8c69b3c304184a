package args

import android.os.Bundle
import androidx.navigation.NavArgs
import signup.SignUpArgs
import signup.SignUpForm

/** The height step's arguments: the sign-up form (its units), whose height the step sets. */
data class StepsHeightViewModel(val userData: SignUpForm) : NavArgs {
    var height: Int?
        get() = userData.height
        set(value) { userData.height = value }

    fun toBundle(): Bundle = SignUpArgs.bundleOf(userData)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = StepsHeightViewModel(SignUpArgs.form(bundle))
    }
}
