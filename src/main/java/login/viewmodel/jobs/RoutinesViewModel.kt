package login.viewmodel.jobs

import androidx.lifecycle.ViewModel
import repository.CentersRepository
import repository.LoginRepository
import repository.SettingsRepository

class RoutinesViewModel(
    val settingsRepository: SettingsRepository,
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository
) : ViewModel()
