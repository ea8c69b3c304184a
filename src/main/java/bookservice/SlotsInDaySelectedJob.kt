/*
 * Fetches the bookable slots for a day and publishes them to the BookServiceViewModel. Only the
 * date and filter bookkeeping runs synchronously. The fetch runs in viewModelScope with the
 * request on Dispatchers.Default, so invoke returns before any result. The event state goes to
 * loading, then to either an error or loading = false, while the mapped schedule is published
 * through mutableDetailState.
 */
package bookservice

import androidx.lifecycle.viewModelScope
import result.Result
import bookservice.BookServiceViewModel.DetailServiceUiEvent
import bookservice.BookServiceViewModel.DetailServiceUiState
import com.zalnerix.common.entities.api.services.mapToUIData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SlotsInDaySelectedJob(
    private val viewModel: BookServiceViewModel,
    private val selectedDate: String?
) {
    fun invoke() {
        // A non-blank date switches the day and clears the professional filter. A null or blank
        // date, as passed by BookResultHandler, keeps both and refreshes the current day.
        if (!selectedDate.isNullOrBlank()) {
            viewModel.selectedStaffIds = HashSet()
            viewModel.currentDate = selectedDate
        }
        viewModel.viewModelScope.launch {
            viewModel.mutableEventState.value = DetailServiceUiEvent(loading = true)
            val result =
                withContext(Dispatchers.Default) {
                    // Without a selected day, today's local date is requested
                    val fetchDate = viewModel.currentDate ?: run {
                        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        // The device time zone keeps the date on the local day, even just after
                        // local midnight when the UTC date still differs.
                        formatter.timeZone = TimeZone.getDefault()
                        formatter.format(Date())
                    }
                    viewModel.servicesRepository.getDetailServiceSchedule(
                        viewModel.serviceId,
                        fetchDate
                    )
                }

            when (result) {
                is Result.Failure -> {
                    // The failure detail is dropped, so the UI gets only a generic error.
                    viewModel.mutableEventState.value =
                        DetailServiceUiEvent(responseError = true, responseErrorMessage = null)
                }

                is Result.Success -> {
                    // Slot times are rendered as HH:mm using the time zone from settings, while
                    // the request date above uses the device zone.
                    viewModel.slotsAndProfessionals = result.value.mapToUIData(
                        "HH:mm",
                        viewModel.settingsRepository.getTimeZone()
                    )
                    viewModel.mutableDetailState.value = DetailServiceUiState(
                        slotAndProfessionals = viewModel.filterSlotsAndProfessionals()
                    )
                    viewModel.mutableEventState.value = DetailServiceUiEvent(loading = false)
                }
            }
        }
    }
}
