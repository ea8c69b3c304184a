package rewards.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.SettingsRepository
import result.Result
import rewards.RewardsRepository

/** A requested reward's detail: the center's settings (colours, date format, time zone) and its cancel. */
class RewardsViewModel(
    val settings: SettingsRepository,
    private val rewardsRepository: RewardsRepository
) : ViewModel() {

    /** Asks the platform to cancel the request; [onResult] gets whether it was cancelled. */
    fun cancelRedeem(idReward: String, idRewardRedeem: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { rewardsRepository.cancelRedeem(idReward, idRewardRedeem) }
            onResult(result is Result.Success)
        }
    }
}
