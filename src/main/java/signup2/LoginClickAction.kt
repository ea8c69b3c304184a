/*
 * Click handler that starts a corporate login. It sets the view model's state to a loading
 * CorporateLoginState, then launches CorporateLoginCoroutine in the view model's scope with
 * onSuccessLogin and the credentials.
 */
package signup2

import app.acciona.signup.CorporateLoginCoroutine
import app.acciona.signup.CorporateLoginState
import app.acciona.signup.CorporateLoginViewModel
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.launch

class LoginClickAction(
    val viewModel: CorporateLoginViewModel,
    val onSuccessLogin: (List<Account>) -> Unit,
    val email: MutableState<String>,
    val password: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Both values are read before the launch, so edits made to the fields afterwards do not
        // change this attempt.
        val emailValue = email.value
        val passwordValue = password.value
        viewModel.state.value = CorporateLoginState(loading = true)
        viewModel.viewModelScope.launch { CorporateLoginCoroutine(onSuccessLogin, viewModel, emailValue, passwordValue).run() }
    }
}
