package signup2

import androidx.lifecycle.viewModelScope
import app.acciona.signup.SignUpViewModel
import kotlinx.coroutines.launch
import app.acciona.signup.UpdateEmailCoroutine

/**
 * Same pattern as PhoneFieldRef, except the coroutine runs UpdateEmailCoroutine with the email.
 */
class AccountEmailFieldRef(
    private val viewModel: SignUpViewModel
) : Function1<String, Unit> {
    override fun invoke(email: String) {
        viewModel.viewModelScope.launch(block = UpdateEmailCoroutine(viewModel, email))
    }
}
