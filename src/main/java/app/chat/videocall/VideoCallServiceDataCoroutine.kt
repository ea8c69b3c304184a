/*
 * Loads the access data for one scheduled video call, using the current center and user ids, off
 * the main thread. It stores the result in the owning view model's videoCallDataAccess.
 */
package app.chat.videocall

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

class VideoCallServiceDataCoroutine(
    private val viewModel: ScheduledVideoCallViewModel,
    private val videoCallId: String
) {
    suspend fun run() {
        val resultServiceData = withContext(Dispatchers.IO) {
            viewModel.scheduledVideoCallRepository
                .getVideoCallServiceData(
                    meetingId = videoCallId,
                    centerId = viewModel.centersRepository.getCenterId(),
                    userId = viewModel.loginRepository.getUserId()
                )
        }
        when (resultServiceData) {
            is Result.Success -> {
                viewModel.videoCallDataAccess.value = resultServiceData.value
            }

            is Result.Failure -> {
                // A failure clears any earlier data, while other result kinds leave it unchanged.
                viewModel.videoCallDataAccess.value = null
            }

            else -> {}
        }
    }
}
