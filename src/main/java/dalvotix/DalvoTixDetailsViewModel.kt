/*
 * Tracks the state of a validation action as a pair of a Boolean flag and a UiState, exposed
 * read-only as uiState. setAlreLiaValidated asks the LocalDataStore to validate an id off the main
 * thread, then publishes either a validated state or an error state. closeErrorDialog resets to a
 * fresh UiState with the flag set to true. Every update replaces the whole pair, so no earlier
 * field carries over.
 */
package dalvotix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.LocalDataStore
import repository.SettingsRepository
import result.Result

class DalvoTixDetailsViewModel(
    val virtualRepository: LocalDataStore,
    val settingsRepository: SettingsRepository,
) : ViewModel() {

    private val uiStateFlow = MutableStateFlow(Pair(false, UiState()))
    val uiState: StateFlow<Pair<Boolean, UiState>> = uiStateFlow

    fun closeErrorDialog() {
        viewModelScope.launch {
            uiStateFlow.value = Pair(true, UiState())
        }
    }

    fun setIsEnableValidateAlreLia(isEnabled: Boolean, validated: Boolean) {
        viewModelScope.launch {
            // The update waits one second. It is dropped if viewModelScope is cancelled before the
            // delay ends.
            delay(1000)
            uiStateFlow.value = Pair(isEnabled, UiState(validated = validated))
        }
    }

    fun setAlreLiaValidated(alreLiaId: Int) {
        viewModelScope.launch {
            // The repository call runs on the IO dispatcher, and the result is then handled back
            // on the launching dispatcher.
            val resultValidated = withContext(Dispatchers.IO) {
                virtualRepository.validateAlreLia(alreLiaId = alreLiaId)
            }
            // Success sets the flag to false with validated true, and failure sets it to true with
            // error true. Any other Result subtype leaves the state unchanged.
            if (resultValidated is Result.Success) {
                uiStateFlow.value = Pair(false, UiState(validated = true))
            } else if (resultValidated is Result.Failure) {
                uiStateFlow.value = Pair(true, UiState(error = true))
            }
        }
    }

    data class UiState(
        val error: Boolean = false,
        val enabledButton: Boolean = false,
        val validated: Boolean = false,
    )
}
