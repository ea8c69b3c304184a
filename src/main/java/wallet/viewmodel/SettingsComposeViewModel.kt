/*
 * Takes settings and centers repositories but declares no state, body or methods.
 */
package wallet.viewmodel

import androidx.lifecycle.ViewModel
import repository.CentersRepository
import repository.SettingsRepository

class SettingsComposeViewModel(
    private val settingsRepository: SettingsRepository,
    centersRepository: CentersRepository
): ViewModel()
