package rewards.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.SettingsRepository
import result.Result
import rewards.RewardsRepository

/**
 * The rewards on offer and a reward's request; a requested reward's detail: the center's settings
 * (colours, date format, time zone) and its cancel.
 */
class RewardsViewModel(
    val settings: SettingsRepository,
    private val rewardsRepository: RewardsRepository
) : ViewModel() {
    val available = MutableStateFlow<List<RewardRedeemProduct>>(emptyList())

    fun loadAvailable() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { rewardsRepository.getRedeemAvailable() }
            if (result is Result.Success) available.value = result.value
        }
    }

    /** Requests the reward [idRedeem]; [toggleStateSetter] gets whether the platform took it. */
    fun redeemProduct(idRedeem: String, toggleStateSetter: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { rewardsRepository.redeemProduct(idRedeem) }
            toggleStateSetter(result is Result.Success)
        }
    }

    /** Asks the platform to cancel the request; [onResult] gets whether it was cancelled. */
    fun cancelRedeem(idReward: String, idRewardRedeem: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { rewardsRepository.cancelRedeem(idReward, idRewardRedeem) }
            onResult(result is Result.Success)
        }
    }
}
