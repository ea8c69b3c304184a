/*
 * Posts a meeting's id, the center's id and the user's id to the scheduled video call API. The
 * access data comes back as a Result.
 */
package io

import android.content.Context
import chat.api.ScheduledVideoCallApi
import com.zalnerix.common.entities.api.chat.bookingvideocall.GetScheduledVideoCallDataAccess
import com.zalnerix.common.entities.api.chat.bookingvideocall.ScheduledVideoCallDataAccessDto
import result.Result

/** The access data of a video call booked for a date. */
class ScheduledVideoCallRepository(
    private val context: Context,
    private val scheduledVideoCallApi: ScheduledVideoCallApi
) {
    suspend fun getVideoCallServiceData(meetingId: String, centerId: String, userId: Int): Result<ScheduledVideoCallDataAccessDto> = try {
        Result.Success(scheduledVideoCallApi.requestScheduledVideoCallDataAccess(
            "videocall/scheduled/access", GetScheduledVideoCallDataAccess(meetingId, centerId, userId)).await())
    } catch (e: Exception) {
        // Any exception, including a network error, becomes a Failure with no code, so nothing is
        // thrown to the caller.
        Result.Failure(null, e)
    }
}
