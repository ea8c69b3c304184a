/*
 * Imitates the parts of the Twilio Video SDK the app uses, carrying a call over plain HTTP to the
 * members backend rather than a media connection. After `Room.start`, one background thread joins
 * the room, then polls the participant list every 300 ms and posts the changes to the main thread,
 * until `disconnect` or a `TwilioException` ends it. Frames hold only a participant's name and
 * camera, never pictures.
 */
package com.twilio.video

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/*
 * Stand-in for the Twilio Video SDK (com.twilio:video-android needs Twilio's cloud and WebRTC's
 * native code, neither of which can be had here). It keeps the SDK's names for the members the
 * app calls. A room lives in the backend stand-in (stubs/backend/areas/chat.py, routes
 * `video/rooms/...` under the app's `url_base_members`): `connect` joins it with the member's room
 * token and its local tracks, a background thread polls the room's participants and reports who
 * joins and leaves on the main thread, the local tracks' state (microphone on or off, camera front
 * or back, video published or not) is sent to the room, and `disconnect` leaves it. Remote video
 * tracks render into their sinks as frames naming the participant and its camera.
 */
object Video {
    /** Joins the room named in [options] with its token; [listener] hears the outcome on the main thread. */
    @JvmStatic
    fun connect(context: Context, options: ConnectOptions, listener: Room.Listener): Room {
        val base = context.getString(context.resources.getIdentifier("url_base_members", "string", context.packageName))
        return Room(base.trimEnd('/') + "/video/rooms/" + options.roomName, options, listener).also { it.start() }
    }
}

class TwilioException(val code: Int, message: String) : Exception(message)

class ConnectOptions private constructor(
    val accessToken: String,
    val roomName: String,
    val audioTracks: List<LocalAudioTrack>,
    val videoTracks: List<LocalVideoTrack>,
) {
    class Builder(private val accessToken: String) {
        private var roomName = ""
        private var audioTracks: List<LocalAudioTrack> = emptyList()
        private var videoTracks: List<LocalVideoTrack> = emptyList()
        fun roomName(roomName: String) = apply { this.roomName = roomName }
        fun audioTracks(tracks: List<LocalAudioTrack>) = apply { audioTracks = tracks }
        fun videoTracks(tracks: List<LocalVideoTrack>) = apply { videoTracks = tracks }
        fun build() = ConnectOptions(accessToken, roomName, audioTracks, videoTracks)
    }
}

/** What a video sink is given: one frame of a track (here, whose camera it shows). */
class VideoFrame(val participant: String, val camera: String)

interface VideoSink {
    fun onFrame(frame: VideoFrame)
}

/** Shows the last frame of the track it sinks: a plain panel with the participant's name. */
class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), VideoSink {
    var lastFrame: VideoFrame? = null
        private set

    init {
        setBackgroundColor(Color.DKGRAY)
    }

    override fun onFrame(frame: VideoFrame) {
        lastFrame = frame
        contentDescription = frame.participant + " (" + frame.camera + ")"
        setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32))
    }
}

class RemoteVideoTrack internal constructor(val name: String, internal var camera: String) {
    private val sinks = mutableListOf<VideoSink>()

    /**
     * Unlike the SDK, which feeds a sink as video arrives, this gives a sink one frame as soon as
     * it is added, and later frames only when the participant's camera changes (render).
     */
    fun addSink(sink: VideoSink) {
        if (sink !in sinks) sinks += sink
        sink.onFrame(VideoFrame(name, camera))
    }

    fun removeSink(sink: VideoSink) {
        sinks -= sink
    }

    internal fun render() = sinks.forEach { it.onFrame(VideoFrame(name, camera)) }
}

class RemoteVideoTrackPublication internal constructor(val remoteVideoTrack: RemoteVideoTrack?)

class RemoteParticipant internal constructor(val identity: String, val name: String) {
    internal var videoPublication: RemoteVideoTrackPublication? = null
    var isAudioEnabled = false
        internal set
    val remoteVideoTracks: List<RemoteVideoTrackPublication> get() = listOfNotNull(videoPublication)
}

/** The microphone: on or off; once published, each change is sent to the room. */
class LocalAudioTrack private constructor(enabled: Boolean) {
    internal var room: Room? = null
    var isEnabled = enabled
        private set

    fun enable(enabled: Boolean) {
        isEnabled = enabled
        room?.publishState()
    }

    fun release() {
        room = null
    }

    companion object {
        /**
         * Unlike the SDK's create, which may return null, this always returns a track and ignores
         * the context, so no microphone is opened.
         */
        @JvmStatic
        fun create(context: Context, enabled: Boolean): LocalAudioTrack = LocalAudioTrack(enabled)
    }
}

/** The device's camera, front or back. */
class CameraCapturer(context: Context, source: CameraSource) {
    enum class CameraSource { FRONT_CAMERA, BACK_CAMERA }

    internal var track: LocalVideoTrack? = null
    var cameraSource = source
        private set

    fun switchCamera() {
        cameraSource = if (cameraSource == CameraSource.FRONT_CAMERA) CameraSource.BACK_CAMERA else CameraSource.FRONT_CAMERA
        track?.room?.publishState()
    }
}

class LocalVideoTrack private constructor(val capturer: CameraCapturer) {
    internal var room: Room? = null

    fun release() {
        room?.let { it.localParticipant?.unpublishTrack(this) }
        capturer.track = null
    }

    companion object {
        /**
         * The context and enabled arguments are ignored and a track is always returned, unlike the
         * SDK's create, which can return null.
         */
        @JvmStatic
        fun create(context: Context, enabled: Boolean, capturer: CameraCapturer): LocalVideoTrack =
            LocalVideoTrack(capturer).also { capturer.track = it }
    }
}

class LocalParticipant internal constructor(private val room: Room, val identity: String) {
    /**
     * Publishing replaces any video track the room holds, so at most one is ever sent; the SDK
     * lets a participant publish several.
     */
    fun publishTrack(track: LocalVideoTrack): Boolean {
        track.room = room
        room.videoTracks = listOf(track)
        room.publishState()
        return true
    }

    fun unpublishTrack(track: LocalVideoTrack): Boolean {
        if (track !in room.videoTracks) return false
        track.room = null
        room.videoTracks = emptyList()
        room.publishState()
        return true
    }
}

class Room internal constructor(
    private val url: String,
    private val options: ConnectOptions,
    private val listener: Listener,
) {
    /**
     * Unlike the SDK's Room.State there is no RECONNECTING. A failed poll that is not a
     * TwilioException is simply tried again, and a TwilioException ends the room.
     */
    enum class State { CONNECTING, CONNECTED, DISCONNECTED }

    interface Listener {
        fun onConnected(room: Room)
        fun onConnectFailure(room: Room, twilioException: TwilioException)
        fun onDisconnected(room: Room, twilioException: TwilioException?)
        fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant)
        fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant)
    }

    val name: String get() = options.roomName
    @Volatile var state = State.CONNECTING
        private set
    var localParticipant: LocalParticipant? = null
        private set
    private val participants = linkedMapOf<String, RemoteParticipant>()
    val remoteParticipants: List<RemoteParticipant> get() = participants.values.toList()
    internal var videoTracks: List<LocalVideoTrack> = options.videoTracks
    private val audioTracks = options.audioTracks
    private val main = Handler(Looper.getMainLooper())
    @Volatile private var poller: Thread? = null
    /** Sends the track changes and the leave to the room one after another, in order. */
    private val sender = java.util.concurrent.Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }

    internal fun start() {
        audioTracks.forEach { it.room = this }
        videoTracks.forEach { it.room = this }
        val thread = Thread {
            val joined = try {
                call("POST", "connect", tracksState().put("token", options.accessToken))
            } catch (e: TwilioException) {
                state = State.DISCONNECTED
                main.post { listener.onConnectFailure(this, e) }
                return@Thread
            }
            val identity = joined.getString("identity")
            main.post {
                if (state == State.DISCONNECTED) return@post
                localParticipant = LocalParticipant(this, identity)
                state = State.CONNECTED
                update(joined.getJSONArray("participants"), report = false)
                listener.onConnected(this)
            }
            while (state != State.DISCONNECTED) {
                try {
                    Thread.sleep(300)
                    val list = JSONArray(request("GET", "participants?token=" + options.accessToken, null))
                    main.post { if (state == State.CONNECTED) update(list, report = true) }
                } catch (e: InterruptedException) {
                    return@Thread
                } catch (e: TwilioException) {
                    main.post {
                        if (state == State.DISCONNECTED) return@post
                        state = State.DISCONNECTED
                        listener.onDisconnected(this, e)
                    }
                    return@Thread
                } catch (e: Exception) {
                    // a missed poll: the next one tries again
                }
            }
        }
        thread.isDaemon = true
        poller = thread
        thread.start()
    }

    /** Leaves the room. */
    fun disconnect() {
        if (state == State.DISCONNECTED) return
        val wasConnected = state == State.CONNECTED
        state = State.DISCONNECTED
        poller?.interrupt()
        poller = null
        if (wasConnected) {
            val token = options.accessToken
            sender.execute { runCatching { call("POST", "disconnect", JSONObject().put("token", token)) } }
            sender.shutdown()
            listener.onDisconnected(this, null)
        }
    }

    private fun update(list: JSONArray, report: Boolean) {
        val seen = mutableSetOf<String>()
        for (i in 0 until list.length()) {
            val json = list.getJSONObject(i)
            val identity = json.getString("identity")
            if (identity == localParticipant?.identity) continue
            seen += identity
            val participant = participants[identity]
            val camera = json.optString("video", "")
            if (participant == null) {
                val added = RemoteParticipant(identity, json.optString("name", identity))
                added.isAudioEnabled = json.optBoolean("audio")
                if (camera.isNotEmpty()) added.videoPublication = RemoteVideoTrackPublication(RemoteVideoTrack(added.name, camera))
                participants[identity] = added
                if (report) listener.onParticipantConnected(this, added)
            } else {
                participant.isAudioEnabled = json.optBoolean("audio")
                val track = participant.videoPublication?.remoteVideoTrack
                if (camera.isEmpty()) participant.videoPublication = null
                else if (track == null) participant.videoPublication = RemoteVideoTrackPublication(RemoteVideoTrack(participant.name, camera))
                else if (track.camera != camera) track.camera = camera.also { track.render() }
            }
        }
        (participants.keys - seen).forEach { gone ->
            val removed = participants.remove(gone)!!
            if (report) listener.onParticipantDisconnected(this, removed)
        }
    }

    private fun tracksState() = JSONObject()
        .put("audio", audioTracks.any { it.room === this && it.isEnabled })
        .put("video", videoTracks.firstOrNull()?.let {
            if (it.capturer.cameraSource == CameraCapturer.CameraSource.FRONT_CAMERA) "front" else "back"
        } ?: "")

    internal fun publishState() {
        if (state != State.CONNECTED) return
        val body = tracksState().put("token", options.accessToken)
        sender.execute { runCatching { call("POST", "tracks", body) } }
    }

    private fun call(method: String, path: String, body: JSONObject?) = JSONObject(request(method, path, body))

    private fun request(method: String, path: String, body: JSONObject?): String {
        val connection = URL("$url/$path").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = 5_000
            connection.readTimeout = 5_000
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            val code = try { connection.responseCode } catch (e: java.io.IOException) { throw TwilioException(53000, "The room can't be reached") }
            if (code !in 200..299) {
                val error = connection.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()
                throw TwilioException(code, error.ifEmpty { "The room answered $code" })
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
