/*
 * A view model holding the member's settings repository and account manager.
 */
package viewmodel

import account.AccountManager
import androidx.lifecycle.ViewModel
import repository.SettingsRepository

class AccountViewModel(
    val settingsRepository: SettingsRepository,
    val repository: AccountManager
) : ViewModel()
