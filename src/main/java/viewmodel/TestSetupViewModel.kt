/*
 * Only holds the login, settings and account repositories; it keeps no state or logic.
 */
package viewmodel

import account.AccountManager
import androidx.lifecycle.ViewModel
import repository.LoginRepository
import repository.SettingsRepository

class TestSetupViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val repository: AccountManager
) : ViewModel()
