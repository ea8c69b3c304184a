/*
 * Lets the member pick one of the accounts from the last sign-in, stores it as the session and
 * then fetches settings. On success the chosen account is published; on failure an error message
 * is.
 */
package login.viewmodel.jobs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.launch
import livedata.LiveState
import repository.CentersRepository
import repository.LoginRepository
import repository.SettingsRepository
import result.Result

class RoutinesViewModel(
    val settingsRepository: SettingsRepository,
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository
) : ViewModel() {
    val settings get() = settingsRepository

    /** The accounts of the last sign-in, among which the member chooses one. */
    val accounts = LiveState<List<Account>>().apply { k(loginRepository.getPendingAccounts()) }
    val account = LiveState<Account>()
    val loading = LiveState<Boolean>()
    val uiEvent = LiveState<String>()

    /** Keeps the chosen account as the session and loads its settings before moving on. */
    fun selectAccount(selected: Account) {
        loading.k(true)
        viewModelScope.launch {
            loginRepository.selectAccount(selected)
            val result = settingsRepository.fetchSettings()
            // Cleared before either outcome is posted, so the spinner ends on success and failure
            // alike.
            loading.k(false)
            // A failure whose error is not a String shows the generic error text instead.
            when (result) {
                is Result.Success -> account.k(selected)
                is Result.Failure -> uiEvent.k(result.error as? String ?: settingsRepository.context.getString(R.string.txt_generic_error_message))
            }
        }
    }
}
