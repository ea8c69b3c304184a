/*
 * Wraps a sign-up navigation action as a plain function. On invoke it copies the view model's
 * current code digits into a new state and publishes it. It then launches a CheckCodeJob with the
 * navigation callback.
 */
package signup2

import androidx.lifecycle.viewModelScope
import app.acciona.signup.AccionaVerifyCodeState
import app.acciona.signup.CheckCodeJob
import app.acciona.signup.CorporateVerifyCodeToSignUpViewModel
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import kotlinx.coroutines.launch

internal class NavigateSignUpAction(
    private val viewModel: CorporateVerifyCodeToSignUpViewModel,
    private val onNavigateSignUp: (
        is_foreign: String,
        centerRegisterInfo: CenterRegisterInfo,
        activation_code: String,
    ) -> Unit
) : () -> Unit {
    override fun invoke() {
        val state = AccionaVerifyCodeState(ArrayList(viewModel.codeDigits), viewModel.isCodeValid(), false, true)
        // The snapshot of the digits, loading, is published before navigation starts.
        viewModel.mutableState.value = state
        // Launching in viewModelScope ties the check to the view model's lifetime, so the job is
        // cancelled if the view model is cleared first.
        viewModel.viewModelScope.launch {
            CheckCodeJob(onNavigateSignUp, viewModel)()
        }
    }

}
