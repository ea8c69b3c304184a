/*
 * Holds the settings repository and an observable videoCallEnabled flag, which is created here
 * without an initial value.
 */
package app.chat.videocall

import androidx.lifecycle.ViewModel
import repository.SettingsRepository
import io.VideoCallRepository
import livedata.LiveState

class VideoCallSettingsViewModel(
    val settingsRepository: SettingsRepository,
    videoCallRepository: VideoCallRepository,
) : ViewModel() {
    val videoCallEnabled = LiveState<Boolean>()
}
