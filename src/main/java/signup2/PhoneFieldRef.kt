/*
 * Turns each phone value passed to invoke into its own coroutine in viewModelScope, which runs
 * updatePhoneCoroutine with that value.
 */
package signup2

import androidx.lifecycle.viewModelScope
import app.acciona.signup.AccionaSignUpViewModel
import kotlinx.coroutines.launch
import app.acciona.signup.updatePhoneCoroutine

class PhoneFieldRef(
    private val viewModel: AccionaSignUpViewModel
) : Function1<String, Unit> {
    override fun invoke(phone: String) {
        viewModel.viewModelScope.launch { updatePhoneCoroutine(viewModel, phone) }
    }
}
