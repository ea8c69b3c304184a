/*
 * Polls the repository for the active room every ten seconds while the view model lives and
 * exposes the latest answer as roomActive, which is null after any non-success result. A
 * main-thread Handler drives the loop: init posts the first run, each run reposts itself, and
 * onCleared removes pending posts so the loop stops.
 */
package app.chat.videocall

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.VideoCallRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result

class TimerGetVideoCallViewModel(
    private val videoCallRepository: VideoCallRepository,
) : ViewModel(), Runnable {

    /**
     * Starts as null, so collectors see no room until the first fetch completes.
     */
    private val _roomActive = MutableStateFlow<Any?>(null)
    val roomActive = _roomActive.asStateFlow()

    private val handler = Handler(Looper.getMainLooper())

    init {
        handler.post(this)
    }

    // Fetches the active room and schedules the next check in 10 seconds.
    override fun run() {
        viewModelScope.launch {
            val resultRoomActive = withContext(Dispatchers.IO) {
                videoCallRepository.getRoomActive()
            }
            when (resultRoomActive) {
                is Result.Success -> {
                    _roomActive.value = resultRoomActive.value
                }

                else -> {
                    _roomActive.value = null
                }
            }
        }
        handler.postDelayed(this, 10_000)
    }

    override fun onCleared() {
        handler.removeCallbacks(this)
        super.onCleared()
    }
}
