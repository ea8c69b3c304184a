package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.twilio.video.CameraCapturer
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import io.VideoCallRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveState
import repository.SettingsRepository
import result.Result

/**
 * The video call (VideoCallGroupFragment): joins the room with the member's token for it, keeps
 * the room's participants, and drives the member's microphone and camera.
 */
class VideoCallViewModel(
    settingsRepository: SettingsRepository,
    private val videoCallRepository: VideoCallRepository,
) : ViewModel(), Room.Listener {

    class Palette(val primaryColor: Int)
    class Style(val palette: Palette)

    val style = Style(Palette(settingsRepository.colors.primaryColorInt()))

    /** The room's participants now. */
    val remoteParticipants = LiveState<List<RemoteParticipant>>()
    /** The participants as they were just before someone joined or left. */
    val participantEvents = LiveState<List<RemoteParticipant>>()
    /** Whether the member is in the room. */
    val roomEvents = LiveState<Boolean>()
    val errorEvents = LiveState<String>()

    private var room: Room? = null
    private var audioTrack: LocalAudioTrack? = null
    private var capturer: CameraCapturer? = null
    private var videoTrack: LocalVideoTrack? = null

    /** A new call: no room and nobody in it yet. */
    fun init() {
        room = null
        remoteParticipants.k(emptyList())
    }

    /** The screen is shown: the microphone and the camera are on, and the camera goes to the room. */
    fun attach(context: Context) {
        ensureTracks(context)
        val track = videoTrack ?: return
        if (room?.state == Room.State.CONNECTED) room?.localParticipant?.publishTrack(track)
    }

    /** The screen is hidden: the camera is let go (the microphone stays). */
    fun stop() {
        videoTrack?.release()
        videoTrack = null
    }

    /** Back to the start: leaves the room and lets go of the microphone and the camera. */
    fun release() {
        room?.disconnect()
        room = null
        stop()
        audioTrack?.release()
        audioTrack = null
        capturer = null
    }

    fun toggleMic() {
        audioTrack?.let { it.enable(!it.isEnabled) }
    }

    fun switchCamera(context: Context) {
        ensureTracks(context)
        capturer?.switchCamera()
    }

    /** Joins the room with the member's token for it; a room refused is an error. */
    fun loadRoom(context: Context, roomId: String) {
        val appContext = context.applicationContext
        viewModelScope.launch {
            when (val token = withContext(Dispatchers.IO) { videoCallRepository.getRoomToken(roomId) }) {
                is Result.Success -> {
                    ensureTracks(appContext)
                    val options = ConnectOptions.Builder(token.value).roomName(roomId)
                        .audioTracks(listOfNotNull(audioTrack)).videoTracks(listOfNotNull(videoTrack)).build()
                    room = Video.connect(appContext, options, this@VideoCallViewModel)
                }
                is Result.Failure -> errorEvents.k(token.error?.toString() ?: token.throwable.message.orEmpty())
            }
        }
    }

    private fun ensureTracks(context: Context) {
        if (audioTrack == null) audioTrack = LocalAudioTrack.create(context, true)
        val camera = capturer ?: CameraCapturer(context, CameraCapturer.CameraSource.FRONT_CAMERA).also { capturer = it }
        if (videoTrack == null) videoTrack = LocalVideoTrack.create(context, true, camera)
    }

    override fun onConnected(room: Room) {
        roomEvents.k(true)
        remoteParticipants.k(room.remoteParticipants)
    }

    override fun onConnectFailure(room: Room, twilioException: TwilioException) {
        errorEvents.k(twilioException.message.orEmpty())
    }

    override fun onDisconnected(room: Room, twilioException: TwilioException?) {
        roomEvents.k(false)
        if (twilioException != null) errorEvents.k(twilioException.message.orEmpty())
    }

    override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) = participantsChanged(room, remoteParticipant)

    override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) = participantsChanged(room, remoteParticipant)

    private fun participantsChanged(room: Room, changed: RemoteParticipant) {
        val before = remoteParticipants.value.orEmpty()
        participantEvents.k(before)
        remoteParticipants.k(room.remoteParticipants)
    }

    override fun onCleared() {
        release()
    }
}
