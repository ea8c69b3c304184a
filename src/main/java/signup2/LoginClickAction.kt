package signup2

import app.acciona.signup.AccionaLoginCoroutine
import app.acciona.signup.AccionaLoginState
import app.acciona.signup.AccionaLoginViewModel
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.launch

/**
 * Login click handler. It reads email and password when invoked, not when the handler is
 * constructed.
 */
class LoginClickAction(
    val viewModel: AccionaLoginViewModel,
    val onSuccessLogin: (List<Account>) -> Unit,
    val email: MutableState<String>,
    val password: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The values are read before launching, so edits made after the click do not affect this
        // attempt.
        val emailValue = email.value
        val passwordValue = password.value
        // This replaces the whole state object before the coroutine starts, so other fields take
        // their defaults.
        viewModel.state.value = AccionaLoginState(loading = true)
        viewModel.viewModelScope.launch(block = AccionaLoginCoroutine(onSuccessLogin, viewModel, emailValue, passwordValue))
    }
}
