/*
 * Fetches rewards home settings on demand and exposes them through uiStateFlow. Nothing loads
 * until requestSettings is called. Each call launches a coroutine that shows a loading state,
 * waits 300 ms, then queries the repository on the IO dispatcher. Calls made while one is pending
 * run side by side, and whichever finishes last sets the state.
 */
package rewards.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.rewards.home.RewardsHomeState
import repository.SettingsRepository
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rewards.RewardsRepository

class RewardsHomeViewModel(
    val settingsRepository: SettingsRepository,
    private val rewardsRepository: RewardsRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(RewardsHomeState())
    val uiStateFlow = _uiState.asStateFlow()

    private suspend fun getRewardsSettings() {
        when (val result = withContext(Dispatchers.IO) { rewardsRepository.getRewardsSettings() }) {
            is Result.Success -> {
                // The repository's RewardsHomeState replaces the whole state, so its own loading
                // value is what observers see.
                _uiState.value = result.value
            }

            else -> {
                _uiState.value = RewardsHomeState()
            }
        }
    }

    fun requestSettings() {
        viewModelScope.launch {
            _uiState.value = RewardsHomeState(loading = true)
            delay(300)
            getRewardsSettings()
        }
    }
}
