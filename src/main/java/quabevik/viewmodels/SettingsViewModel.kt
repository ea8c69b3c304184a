/*
 * ViewModel for settings that takes a SettingsRepository but neither stores nor exposes any state.
 */
package quabevik.viewmodels

import androidx.lifecycle.ViewModel
import repository.SettingsRepository

internal class SettingsViewModel(
    settingsRepository: SettingsRepository
) : ViewModel(){
}
