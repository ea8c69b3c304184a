/*
 * Holds the repositories and the result state for account deletion; deleteAccount starts a
 * DeleteAccountLambda, which reads the repositories here and posts true or false to
 * deleteAccountResult.
 */
package settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import deleteaccount.DeleteAccountRepository
import repository.ProfileRepository
import repository.SettingsRepository
import livedata.LiveState

class DeleteAccountViewModel(
    /** Repositories */
    val deleteAccountRepository: DeleteAccountRepository,
    val logoutRepository: ProfileRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    /** -- -- -- -- -- ViewModel State  -- -- -- -- **/

    /** Delete Account Result */
    val deleteAccountResult = LiveState<Boolean>()

    fun deleteAccount() {
        // Each call starts a new coroutine, and nothing stops two runs at once.
        viewModelScope.launch { DeleteAccountLambda(this@DeleteAccountViewModel)() }
    }

}
