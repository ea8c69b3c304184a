/*
 * Cancels one booked video call off the main thread and reports the outcome through the owning
 * view model's videoCallAvailable state.
 */
package app.chat.videocall

import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.api.services.CancelBookedRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

class CancelVideoCallCoroutine(
    private val viewModel: ScheduledVideoCallViewModel,
    private val videoCallId: String,
    private val reason: String
) {
    suspend fun run() {
        val resultCancel = withContext(Dispatchers.IO) {
            viewModel.taskServiceRepository.cancelBooked(
                taskId = videoCallId, cancelBookedDto = CancelBookedRequest(
                    DiaryActivityActions.VIDEO_CALL_DIARY.id, cancelReason = reason
                )
            )
        }
        // Any non-success result sets false, and this assignment runs back on the caller's
        // dispatcher once withContext returns.
        viewModel.videoCallAvailable.value = (resultCancel is Result.Success)
    }
}
