/*
 * Asks the repository about the rewards tutorial and reports the outcome to a caller-supplied
 * callback. Only a success marks the tutorial as seen in settings before onResult(true) runs. The
 * callback runs in viewModelScope, so it never fires once the view model is cleared.
 */
package rewards.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.Result
import repository.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rewards.RewardsRepository

class RewardsTutorialViewModel(
    val settingsRepository: SettingsRepository,
    private val rewardsRepository: RewardsRepository
) : ViewModel() {

    fun checkTutorial(onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            when (val response = withContext(Dispatchers.IO) { rewardsRepository.checkTutorial() }) {
                is Result.Success -> {
                    // The seen flag is written before the callback runs, so the caller can rely on
                    // it being stored.
                    withContext(Dispatchers.IO) { settingsRepository.markTutorialSeen() }
                    onResult.invoke(true)
                }

                else -> {
                    onResult.invoke(false)
                }
            }
        }
    }
}
