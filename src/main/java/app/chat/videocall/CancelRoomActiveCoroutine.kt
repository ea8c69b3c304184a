package app.chat.videocall

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Función suspend para cancelar la sala activa de videollamada. Solo usa [VideoCallIncomingViewModel].
 */
internal suspend fun cancelRoomActiveCoroutine(viewModel: VideoCallIncomingViewModel, roomId: String) =
    withContext(Dispatchers.IO) {
        // Runs on IO; the repository's return value becomes this function's result.
        viewModel.videoCallRepository.cancelRoomActive(roomId)
    }
