/*
 * Holds the settings, centers and login repositories and the profile store, with no state or logic
 * of its own.
 */
package login.viewmodel.jobs

import androidx.lifecycle.ViewModel
import repository.CentersRepository
import repository.LoginRepository
import repository.SettingsRepository
import storage.ProfileStore

class HomeViewModelState(
    val settingsRepository: SettingsRepository,
    val centersRepository: CentersRepository,
    val loginRepository: LoginRepository,
    val profileStore: ProfileStore
) : ViewModel()
