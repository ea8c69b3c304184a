/*
 * Adapts a password callback. Each call launches updatePasswordCoroutine in the view model's scope
 * with the new text, so the caller returns without waiting. Pending work stops when that scope is
 * cancelled.
 */
package signup2

import app.acciona.signup.AccionaSignUpViewModel
import app.acciona.signup.updatePasswordCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UpdatePasswordFunction(private val receiver: AccionaSignUpViewModel) : (String) -> Unit {
    override fun invoke(password: String) {
        receiver.viewModelScope.launch { updatePasswordCoroutine(receiver, password) }
    }
}
