/*
 * Sends a new password to the login repository and reports the outcome: password gets the value on
 * success, and uiEvent gets an error message on failure.
 */
package login.viewmodel.jobs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.proyecto.gymbody.tgcustom.R
import kotlinx.coroutines.launch
import livedata.LiveState
import repository.LoginRepository
import repository.SettingsRepository
import result.Result
import storage.AuthStore

class SessionViewModel(
    val settingsRepository: SettingsRepository,
    val loginRepository: LoginRepository,
    val authStore: AuthStore
) : ViewModel() {
    val settings get() = settingsRepository

    /** The new password, once the platform has taken it. */
    val password = LiveState<String>()
    val uiEvent = LiveState<String>()

    fun setPassword(newPassword: String?) {
        // A null password returns at once, with no request and no change of state.
        val value = newPassword ?: return
        viewModelScope.launch {
            // Errors that are not Strings fall back to the generic error text.
            when (val result = loginRepository.changePassword(value)) {
                is Result.Success -> password.k(value)
                is Result.Failure -> uiEvent.k(result.error as? String ?: settingsRepository.context.getString(R.string.txt_generic_error_message))
            }
        }
    }
}
