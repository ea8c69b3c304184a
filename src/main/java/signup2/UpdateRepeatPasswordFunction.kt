/*
 * Adapts a repeat-password callback. Each call launches a new UpdateRepeatPasswordJob in the view
 * model's scope and invokes it with the text, so the caller returns without waiting.
 */
package signup2

import app.acciona.signup.AccionaSignUpViewModel
import app.acciona.signup.UpdateRepeatPasswordJob
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UpdateRepeatPasswordFunction(private val receiver: AccionaSignUpViewModel) : (String) -> Unit {
    override fun invoke(password: String) {
        receiver.viewModelScope.launch { UpdateRepeatPasswordJob(receiver, password)() }
    }
}
