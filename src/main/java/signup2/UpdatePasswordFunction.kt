package signup2

import app.acciona.signup.SignUpViewModel
import app.acciona.signup.UpdatePasswordCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Each call launches a separate coroutine, which is cancelled when the view model is cleared.
 */
class UpdatePasswordFunction(private val receiver: SignUpViewModel) : (String) -> Unit {
    override fun invoke(password: String) {
        receiver.viewModelScope.launch(block = UpdatePasswordCoroutine(receiver, password))
    }
}
