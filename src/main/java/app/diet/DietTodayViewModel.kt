package app.diet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import livedata.LiveState
import repository.DietRepository
import repository.SettingsRepository

/**
 * Repositories are public so RequestDietTodayCoroutine can use this model as its receiver.
 */
class DietTodayViewModel(
    val dietRepository: DietRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Null means no menu for today or an error without ErrorData.
     */
    val dietTodayData = LiveState<DietTodayData?>()

    fun requestDietToday() {
        viewModelScope.launch { RequestDietTodayCoroutine(this@DietTodayViewModel)() }
    }
}
