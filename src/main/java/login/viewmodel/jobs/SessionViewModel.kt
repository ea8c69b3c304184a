package login.viewmodel.jobs

import androidx.lifecycle.ViewModel
import repository.LoginRepository
import repository.SettingsRepository
import storage.AuthStore

class SessionViewModel(
    val settingsRepository: SettingsRepository,
    val loginRepository: LoginRepository,
    val authStore: AuthStore
) : ViewModel()
