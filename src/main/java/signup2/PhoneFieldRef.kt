package signup2

import androidx.lifecycle.viewModelScope
import app.acciona.signup.SignUpViewModel
import kotlinx.coroutines.launch
import app.acciona.signup.UpdatePhoneCoroutine

/**
 * Each phone change starts a fresh coroutine tied to the view model's lifetime.
 */
class PhoneFieldRef(
    private val viewModel: SignUpViewModel
) : Function1<String, Unit> {
    override fun invoke(phone: String) {
        viewModel.viewModelScope.launch(block = UpdatePhoneCoroutine(viewModel, phone))
    }
}
