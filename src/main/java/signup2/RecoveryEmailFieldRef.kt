/*
 * Callback for the recovery email field. Each new value launches a coroutine in viewModelScope
 * that runs ForgottenPasswordUpdateEmail for it, and that work ends with the scope.
 */
package signup2

import androidx.lifecycle.viewModelScope
import app.acciona.signup.CorporateForgottenPasswordViewModel
import kotlinx.coroutines.launch
import app.acciona.signup.ForgottenPasswordUpdateEmail

class RecoveryEmailFieldRef(
    private val viewModel: CorporateForgottenPasswordViewModel
) : Function1<String, Unit> {
    override fun invoke(email: String) {
        viewModel.viewModelScope.launch { ForgottenPasswordUpdateEmail(viewModel, email).run() }
    }
}
