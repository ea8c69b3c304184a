/*
 * Loads the referral list once, when the view model is created, and publishes it through a
 * read-only state flow. The init block shows a loading state, waits 300 ms, then calls
 * getReferrals, which queries the repository on the IO dispatcher and replaces the whole state.
 */
package rewards.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import repository.SettingsRepository
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rewards.RewardsRepository

class ReferralsViewModel(
    private val settingsRepository: SettingsRepository,
    private val rewardsRepository: RewardsRepository
) : ViewModel() {
    data class UiState(
        val loading: Boolean = false,
        val referrals: List<ReferralData> = emptyList()
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            _uiState.value = UiState(loading = true)
            delay(300)
            getReferrals()
        }
    }

    private suspend fun getReferrals() {
        val result = withContext(Dispatchers.IO) { rewardsRepository.getReferrals() }
        // Any non-success result becomes an empty list, so observers cannot tell a failure from
        // having no referrals.
        _uiState.value = UiState(
            referrals = if (result is Result.Success) result.value else emptyList(),
            loading = false
        )
    }
}
