/*
 * Loads the onboarding task list and publishes it with the share of tasks in the performed state,
 * and separately reports the outcome of a permission check. Each request launches in
 * viewModelScope and runs its repository call on the IO dispatcher through withContext. It then
 * resumes on the launching context before writing to the LiveState fields that observers read.
 */
package bravevan.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanActionType
import repository.SettingsRepository
import permission.CheckPropertyPermissionRepository
import induction.InductionAssistantRepository
import result.Result
import livedata.LiveState
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BraveVanListViewModel(
    private val settingsRepository: SettingsRepository,
    private val checkPropertyPermissionRepository: CheckPropertyPermissionRepository,
    private val braveVanRepository: InductionAssistantRepository
) : ViewModel() {
    val actionsLiveData: LiveState<OnBoardingTaskList?> = LiveState()
    val actionsPercentageLiveData: LiveState<Int> = LiveState()
    val inductionCompletedLiveData: LiveState<Boolean> = LiveState()

    /*
    * Actions
    * */

    fun requestBraveVanActions() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                braveVanRepository.getOnBoardingTasks()
            }
            if (result is Result.Success) {
                val onBoardingTaskList = result.value as OnBoardingTaskList
                actionsLiveData.value = onBoardingTaskList
                // The total is a Float so the division below is fractional; an empty list gives
                // 0/0, which is NaN, and toInt turns that into 0.
                val cont = onBoardingTaskList.size.toFloat()
                var count = 0f
                onBoardingTaskList.forEach { taskResponse ->
                    if (taskResponse.state == BraveVanActionType.ACTION_PERFORMED.id) {
                        count++
                    }
                }
                val percentage = count / cont * 100
                // Rounds up, so 3 of 7 performed gives 42.86 and publishes 43, and a single
                // performed task yields at least 1.
                actionsPercentageLiveData.value = ceil(percentage).toInt()
            } else if (result is Result.Failure) {
                // Failure clears the list but leaves the last published percentage as it was.
                actionsLiveData.value = null
            }
        }
    }

    fun cancelBraveVan() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                checkPropertyPermissionRepository.checkPermission(false)
            }
            // Only a Success result yields true; any other result publishes false.
            inductionCompletedLiveData.value = result is Result.Success
        }
    }
}
