package bookservice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.services.ServicesRepository
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.api.services.CancelBookedRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.SettingsRepository
import result.Result

/**
 * A booked service or external activity: cancelling it goes through [bookingApi]; [cancelResult]
 * holds whether the last cancel went through (null before any).
 */
class DetailsServiceViewModel(
    val settingsRepository: SettingsRepository,
    val bookingApi: ServicesRepository,
) : ViewModel() {
    val cancelResult = MutableStateFlow<Boolean?>(null)

    val mutableState = MutableStateFlow(DetailsServiceState())
    val state: StateFlow<DetailsServiceState> = mutableState

    /** Whether the booking on screen has been cancelled. */
    val isServiceCancelled = MutableStateFlow(false)

    /** Loads the booked service [idScheduleService] of kind [type]; a failure leaves the last one shown. */
    fun cancelReason(idScheduleService: String, type: DiaryActivityActions?) {
        mutableState.value = mutableState.value.copy(isLoading = true)
        viewModelScope.launch {
            val result = bookingApi.getBookedService(idScheduleService, type?.id)
            mutableState.value = DetailsServiceState(
                (result as? Result.Success)?.value ?: mutableState.value.service, false)
        }
    }

    /** Cancels the booking [idScheduleService] of the service [idService]. */
    suspend fun cancelService(idService: String, idType: Int, idScheduleService: String) {
        val result = bookingApi.cancelBookedService(idService, CancelBookedRequest(idType, idScheduleService))
        mutableState.value = mutableState.value.copy(isLoading = false)
        isServiceCancelled.value = result is Result.Success
    }
}
