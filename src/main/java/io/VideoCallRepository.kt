package io

import android.content.Context
import chat.api.VideoCallRoomApi
import com.zalnerix.common.entities.api.chat.videocall.RoomActiveDto
import result.Result
import storage.PreferencesHolder

/** The video-call rooms: the one calling the member now, accepting it and hanging it up. */
class VideoCallRepository(
    private val context: Context,
    private val videoCallRoomApi: VideoCallRoomApi
) {
    private val userId get() = PreferencesHolder(context).currentUserId()

    suspend fun getRoomActive(): Result<RoomActiveDto> = try {
        val response = videoCallRoomApi.getRoomActive("videocall/$userId/room-active").await()
        val body = response.body()
        if (response.isSuccessful && body != null) Result.Success(body) else Result.Failure(response.code())
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /** Joins the room; the value is the member's token for it. */
    suspend fun acceptVideoCall(roomId: String): Result<String> = try {
        val accepted = videoCallRoomApi.postRoomAction("videocall/$userId/rooms/$roomId/accept").await()
        val auth = if (accepted.isSuccessful) {
            videoCallRoomApi.getChatAuth("videocall/$userId/rooms/$roomId/auth").await().body()
        } else null
        if (auth != null) Result.Success(auth.accessToken) else Result.Failure(accepted.code())
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /** The member's token for a room already accepted (the call screen joins the room with it). */
    suspend fun getRoomToken(roomId: String): Result<String> = try {
        val response = videoCallRoomApi.getChatAuth("videocall/$userId/rooms/$roomId/auth").await()
        val auth = response.body()
        if (response.isSuccessful && auth != null) Result.Success(auth.accessToken) else Result.Failure(response.code())
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    suspend fun cancelRoomActive(roomId: String): Result<Unit> = try {
        val response = videoCallRoomApi.postRoomAction("videocall/$userId/rooms/$roomId/cancel").await()
        if (response.isSuccessful) Result.Success(Unit) else Result.Failure(response.code())
    } catch (e: Exception) {
        Result.Failure(null, e)
    }
}
