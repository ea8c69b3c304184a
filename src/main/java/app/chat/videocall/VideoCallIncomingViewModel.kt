package app.chat.videocall

import androidx.lifecycle.ViewModel
import io.VideoCallRepository

/**
 * ViewModel con el repositorio de videollamada.
 */
class VideoCallIncomingViewModel(
    val videoCallRepository: VideoCallRepository
) : ViewModel()
