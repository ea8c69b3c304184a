/*
 * Accepts a video call on the IO dispatcher and calls onResult with the room id paired with the
 * returned string, or with null for any non-success result.
 */
package app.chat.videocall

import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Función suspend para aceptar videollamada. Solo usa [VideoCallIncomingViewModel].
 */
internal suspend fun acceptVideoCallCoroutine(
    viewModel: VideoCallIncomingViewModel,
    roomId: String,
    onResult: (Pair<String, String?>) -> Unit
) {
    val acceptResult = withContext(Dispatchers.IO) {
        viewModel.videoCallRepository.acceptVideoCall(roomId)
    }
    when (acceptResult) {
        is Result.Success<String> -> {
            // This is awaited, so onResult runs only after the active room is cancelled.
            cancelRoomActiveCoroutine(viewModel, roomId)
            onResult(roomId to acceptResult.value)
        }
        else -> onResult(roomId to null)
    }
}
