/*
 * Saves a BasculeConfig through SettingsRepository off the main thread and stores the outcome as a
 * Boolean preference. It posts the same Boolean to saveResult, while usesInches reads the unit
 * settings synchronously.
 */
package settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.SettingsRepository
import health.BasculeConfigRepository
import livedata.LiveState
import result.Result

class BasculeConfigViewModel(
    val settingsRepository: SettingsRepository,
    val basculeConfigRepository: BasculeConfigRepository
) : ViewModel() {

    internal val basculeConfigResult = LiveState<BasculeConfig>()
    internal val saveResult = LiveState<Boolean>()

    fun usesInches(): Boolean {
        // Any centimetersText other than exactly "cm" counts as inches, including an empty or
        // differently cased value.
        return settingsRepository.getUnitSettings().centimetersText != "cm"
    }

    fun saveData(config: BasculeConfig) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.Default) {
                settingsRepository.saveBasculeConfig(config)
            }

            val saveSuccess = result is Result.Success
            // Persist whether the configuration was saved
            val configSavedPreference = basculeConfigRepository.configSavedPreference
            // This runs on the viewModelScope dispatcher after withContext returns, and apply
            // writes asynchronously. A failed save stores false, replacing any earlier true under
            // the same key.
            configSavedPreference.preferences.edit()
                .putBoolean(configSavedPreference.key, saveSuccess).apply()
            saveResult.value = saveSuccess
        }
    }
}
