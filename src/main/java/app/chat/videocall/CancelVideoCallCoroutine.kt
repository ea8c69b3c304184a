package app.chat.videocall

/**
 * Función suspend para cancelar videollamada. Usa [cancelRoomActiveCoroutine] y después llama al callback.
 */
internal suspend fun cancelVideoCallCoroutine(
    viewModel: VideoCallIncomingViewModel,
    roomId: String,
    onDone: () -> Unit
) {
    cancelRoomActiveCoroutine(viewModel, roomId)
    // Called only after the cancel returns, and skipped if it throws.
    onDone()
}
