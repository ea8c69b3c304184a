package signup2

import androidx.lifecycle.viewModelScope
import signup.ForgottenPasswordViewModel
import kotlinx.coroutines.launch
import app.acciona.signup.ForgottenPasswordSendEmail

class SendRecoveryAction(
    private val viewModel: ForgottenPasswordViewModel
) : () -> Unit {
    override fun invoke() {
        // Loading is requested before the launch, ahead of any work in the send coroutine.
        viewModel.updateState(loading = true)
        viewModel.viewModelScope.launch(block = ForgottenPasswordSendEmail(viewModel))
    }
}
