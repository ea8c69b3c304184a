package settingsviewmodel

import androidx.lifecycle.ViewModel
import livedata.LiveState
import destinations.OnBoardingDestination
import repository.SettingsRepository

/**
 * Exposes the settings repository and a permission state holder.
 */
class SettingsViewModel(val settingsRepository: SettingsRepository) : ViewModel() {
    val permissionState = LiveState<OnBoardingDestination>()
}
