package signup2

import androidx.lifecycle.viewModelScope
import app.acciona.signup.AccionaCheckEmailToSignUpViewModel
import kotlinx.coroutines.launch
import app.acciona.signup.UpdateEmailJob

/**
 * Every call starts its own coroutine, and viewModelScope cancels it when the view model is
 * cleared.
 */
class EmailFieldRef(
    private val viewModel: AccionaCheckEmailToSignUpViewModel
) : Function1<String, Unit> {
    override fun invoke(email: String) {
        // UpdateEmailJob is the coroutine body that stores the new email
        viewModel.viewModelScope.launch { UpdateEmailJob(viewModel, email)() }
    }
}
