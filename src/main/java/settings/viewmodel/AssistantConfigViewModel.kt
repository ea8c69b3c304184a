/*
 * Checks the assistant permission on a background dispatcher and, if that succeeds, fetches the
 * settings again. It then posts one Boolean outcome to assistantConfigResult for observers.
 */
package settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permission.CheckPropertyPermissionRepository
import repository.SettingsRepository
import livedata.LiveState
import result.Result

class AssistantConfigViewModel(
    val settingsRepository: SettingsRepository,
    private val checkPropertyPermissionRepository: CheckPropertyPermissionRepository
) : ViewModel() {

    internal val assistantConfigResult = LiveState<Boolean>()

    fun changeAssistantConfig(enabled: Boolean) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.Default) {
                checkPropertyPermissionRepository.checkPermission(enabled)
            }
            // A result that is neither Success nor Failure posts nothing, so observers get no
            // update for it.
            if (result is Result.Success) {
                // Refresh the stored settings once the permission change succeeded
                val updateResult = withContext(Dispatchers.Default) {
                    settingsRepository.fetchSettings()
                }
                // This is true only when both the permission check and the settings fetch succeed,
                // so a failed fetch reports false even though the check passed.
                assistantConfigResult.value = updateResult is Result.Success
            } else if (result is Result.Failure) {
                assistantConfigResult.value = false
            }
        }
    }
}
