/*
 * Submit handler for the recovery button: it marks the view model as loading, then starts the send
 * in viewModelScope.
 */
package signup2

import androidx.lifecycle.viewModelScope
import app.acciona.signup.CorporateForgottenPasswordViewModel
import kotlinx.coroutines.launch
import app.acciona.signup.ForgottenPasswordSendEmail

class SendRecoveryAction(
    private val viewModel: CorporateForgottenPasswordViewModel
) : () -> Unit {
    override fun invoke() {
        // This call runs before the launch, so loading is requested before any send work starts.
        viewModel.updateState(loading = true)
        viewModel.viewModelScope.launch { ForgottenPasswordSendEmail(viewModel).run() }
    }
}
