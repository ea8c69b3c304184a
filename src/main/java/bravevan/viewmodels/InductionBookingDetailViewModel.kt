/*
 * Sends appointment booking and cancellation requests on the IO dispatcher and reports each
 * outcome through one shared LiveState: true for Success, false for any other result. All three
 * requests write the same field, so its value does not say which request produced it, and
 * overlapping calls leave whichever finished last.
 */
package bravevan.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import data.BookingApi
import induction.InductionAssistantRepository
import result.Result
import livedata.LiveState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InductionBookingDetailViewModel(
    private val braveVanRepository: InductionAssistantRepository,
    private val bookingApi: BookingApi
) : ViewModel() {
    val bookingCompletedLiveData: LiveState<Boolean> = LiveState()

    /*
    * Bookings
    * */

    fun requestBookAppointment(
        bookingData: BookingData,
        bookingAction: BookingAction
    ) {
        viewModelScope.launch {
            // The block yields null when no staff id is present, and the elvis after it turns that
            // into a Failure, so a missing staff member publishes false without any repository
            // call.
            val result = withContext(Dispatchers.IO) {
                // Without a staff member there is nothing to book
                val idStaff = bookingData.idStaff ?: return@withContext null

                braveVanRepository.bookAppointment(
                    bookingAction.idMemberGroupTask ?: 0,
                    bookingAction.idTask ?: 0,
                    idStaff.toInt(),
                    bookingData.date
                )
            } ?: Result.Failure(null, Throwable())
            bookingCompletedLiveData.value = result is Result.Success
        }
    }

    fun requestCancelAppointment(bookingId: Int, bookingData: BookingData) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // Same early return as booking: with no staff id there is no cancel call and the
                // result is false.
                val idStaff = bookingData.idStaff ?: return@withContext null

                braveVanRepository.cancelAppointment(bookingId, idStaff.toInt())
            } ?: Result.Failure(null, Throwable())
            bookingCompletedLiveData.value = result is Result.Success
        }
    }

    fun requestCancelAppointmentByIdStaffAssignTask(idStaffAssignTask: Int, idStaff: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // There is no staff check here; both ids come straight from the caller.
                bookingApi.cancelAppointmentByIdStaffAssignTask(idStaffAssignTask, idStaff)
            }
            bookingCompletedLiveData.value = result is Result.Success
        }
    }
}
