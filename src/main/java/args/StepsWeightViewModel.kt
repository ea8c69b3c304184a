package args

import android.os.Bundle
import androidx.navigation.NavArgs
import signup.SignUpArgs
import signup.SignUpForm

/** The weight step's arguments: the sign-up form, whose weight (kg) the step sets. */
data class StepsWeightViewModel(val userData: SignUpForm) : NavArgs {
    var weight: Double?
        get() = userData.weight
        set(value) { userData.weight = value }

    fun toBundle(): Bundle = SignUpArgs.bundleOf(userData)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = StepsWeightViewModel(SignUpArgs.form(bundle))
    }
}
