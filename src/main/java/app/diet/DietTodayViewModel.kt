/*
 * Exposes today's diet summary and the diet-consent answer as LiveState values, which are filled
 * from DietRepository inside viewModelScope.
 */
package app.diet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import com.zalnerix.common.entities.api.ErrorData
import dietviewmodel.DataError
import diettoday.ParQState
import livedata.LiveState
import result.Result
import repository.DietRepository
import repository.SettingsRepository

class DietTodayViewModel(
    val dietRepository: DietRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    val dietTodayData = LiveState<DietTodayData?>()

    /** The answer to the member's diet consent (DietLOPDFragment). */
    val lopdData = LiveState<ParQState>()

    fun acceptLopd() {
        viewModelScope.launch {
            // A failure whose error is not ErrorData still produces ParQState.Error, built from a
            // null code.
            when (val result = dietRepository.acceptLopd()) {
                is Result.Success -> lopdData.k(ParQState.Success(result.value))
                is Result.Failure -> lopdData.k(ParQState.Error(DataError.of((result.error as? ErrorData)?.code)))
            }
        }
    }

    /**
     * The request work lives in RequestDietTodayCoroutine, which reads dietRepository and writes
     * dietTodayData on this instance.
     */
    fun requestDietToday() {
        viewModelScope.launch { RequestDietTodayCoroutine(this@DietTodayViewModel)() }
    }
}
