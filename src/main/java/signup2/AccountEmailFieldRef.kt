/*
 * Turns each email passed to invoke into its own coroutine in the view model's scope, which runs
 * updateEmailCoroutine with that value.
 */
package signup2

import androidx.lifecycle.viewModelScope
import app.acciona.signup.AccionaSignUpViewModel
import kotlinx.coroutines.launch
import app.acciona.signup.updateEmailCoroutine

class AccountEmailFieldRef(
    private val viewModel: AccionaSignUpViewModel
) : Function1<String, Unit> {
    override fun invoke(email: String) {
        viewModel.viewModelScope.launch { updateEmailCoroutine(viewModel, email) }
    }
}
