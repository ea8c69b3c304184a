/*
 * Exposes the settings repository and observable permission and account state; a retry re-reads
 * the current login session and publishes its account when one exists.
 */
package settingsviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.launch
import livedata.LiveState
import destinations.OnBoardingDestination
import repository.LoginRepository
import repository.SettingsRepository
import result.Result

class SettingsViewModel(val settingsRepository: SettingsRepository) : ViewModel() {
    val permissionState = LiveState<OnBoardingDestination>()

    val settings get() = settingsRepository

    /** The member's account, checked again with the server once the two-factor access is set. */
    val account = LiveState<Account>()

    fun onRetry() {
        viewModelScope.launch {
            val session = LoginRepository(settingsRepository.apiService).currentSession()
            // A failed lookup or a null session publishes nothing, so observers keep the last
            // account.
            if (session is Result.Success) session.value?.let { account.k(it) }
        }
    }
}
