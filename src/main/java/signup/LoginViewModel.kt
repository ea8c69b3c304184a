/*
 * Signs a member in and reports back through two flows: uiState holds loading and error for the
 * login form, and loginSuccess hands each successful sign-in's accounts to one collector once.
 * login shows loading first, then in viewModelScope asks LoginRepository, with the e-mail trimmed
 * but the password as typed.
 */
package signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import repository.LoginRepository
import repository.SettingsRepository
import result.Result

/** Signs in with e-mail and password; a single account also gets its settings before moving on. */
class LoginViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    data class ErrorEvent(val show: Boolean = false, val message: String? = null)

    data class LoginUiState(val isLoading: Boolean = false, val error: ErrorEvent = ErrorEvent())

    private val state = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = state.asStateFlow()

    /**
     * Buffered, so a list sent while no screen collects waits here until one starts collecting
     * again.
     */
    private val successes = Channel<List<Account>>(Channel.BUFFERED)

    /** Each sign-in's accounts, once, to the login screen then shown (a recreated one too). */
    val loginSuccess: Flow<List<Account>> = successes.receiveAsFlow()

    fun login(username: String, password: String) {
        state.value = LoginUiState(isLoading = true)
        viewModelScope.launch {
            when (val result = loginRepository.login(username.trim(), password)) {
                is Result.Success -> {
                    // Only a single account gets its settings fetched, and before the success is
                    // sent, so they are in place when the screen moves on.
                    if (result.value.size == 1) settingsRepository.fetchSettings()
                    state.value = LoginUiState()
                    successes.send(result.value)
                }
                is Result.Failure ->
                    state.value = LoginUiState(error = ErrorEvent(true, (result.error as? ErrorData)?.message?.ifEmpty { null }))
            }
        }
    }
}
