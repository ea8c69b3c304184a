/*
 * Holds the state the scheduled-call screen observes and starts fetch and cancel work in
 * viewModelScope, handing itself to VideoCallServiceDataCoroutine and CancelVideoCallCoroutine.
 * Those helpers read the internal repositories and write videoCallDataAccess or
 * videoCallAvailable, which is why these members are internal. Each call launches a new coroutine,
 * and clearing the view model cancels any still running.
 */
package app.chat.videocall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.zalnerix.common.entities.api.chat.bookingvideocall.ScheduledVideoCallDataAccessDto
import io.ScheduledVideoCallRepository
import livedata.LiveState
import data.BookingApi
import repository.CentersRepository
import repository.LoginRepository
import repository.SettingsRepository

class ScheduledVideoCallViewModel(
    internal val settings: SettingsRepository,
    internal val taskServiceRepository: BookingApi,
    internal val scheduledVideoCallRepository: ScheduledVideoCallRepository,
    internal val loginRepository: LoginRepository,
    internal val centersRepository: CentersRepository,
) : ViewModel() {

    /**
     * Only the cancel helper sets this, and true means the cancel request returned success.
     */
    val videoCallAvailable = LiveState<Boolean>()
    val videoCallDataAccess = LiveState<ScheduledVideoCallDataAccessDto?>()
    private var flagReturn = LiveState<Any?>()

    /** Fetches the access data of the scheduled call [videoCallId] into [videoCallDataAccess]. */
    fun getVideoCallServiceData(videoCallId: String) {
        viewModelScope.launch { VideoCallServiceDataCoroutine(this@ScheduledVideoCallViewModel, videoCallId).run() }
    }

    /** Cancels the scheduled call [videoCallId] for [reason]; [videoCallAvailable] tells whether it went through. */
    fun cancelVideoCall(videoCallId: String, reason: String) {
        viewModelScope.launch { CancelVideoCallCoroutine(this@ScheduledVideoCallViewModel, videoCallId, reason).run() }
    }
}
