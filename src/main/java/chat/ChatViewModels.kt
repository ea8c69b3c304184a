package chat

import androidx.lifecycle.ViewModel
import io.VideoCallRepository

/** The chat list's shared view model for push notices of calls. */
class NotificationViewModel(val videoRepository: VideoCallRepository) : ViewModel()

/** The chat list's second view model, over the video-call rooms. */
class SecondaryChatViewModel(val videoCallRepository: VideoCallRepository) : ViewModel()
