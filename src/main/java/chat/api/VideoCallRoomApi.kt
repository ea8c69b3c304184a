/*
 * Retrofit calls for video call rooms: auth, room state and a room action, each at an address the
 * caller gives.
 */
package chat.api

import com.zalnerix.common.entities.api.chat.auth.ChatAuth
import com.zalnerix.common.entities.api.chat.videocall.RoomActiveDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface VideoCallRoomApi {

    @GET
    fun getChatAuth(@Url path: String): Deferred<Response<ChatAuth>>

    @GET
    fun getRoomActive(@Url path: String): Deferred<Response<RoomActiveDto>>

    /**
     * Sends no body, and Response<Unit> carries only the status.
     */
    @POST
    fun postRoomAction(@Url path: String): Deferred<Response<Unit>>

}
