/*
 * Posts a GetScheduledVideoCallDataAccess body to an address the caller supplies and returns the
 * parsed ScheduledVideoCallDataAccessDto as a Deferred to await.
 */
package chat.api

import com.zalnerix.common.entities.api.chat.bookingvideocall.GetScheduledVideoCallDataAccess
import com.zalnerix.common.entities.api.chat.bookingvideocall.ScheduledVideoCallDataAccessDto
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ScheduledVideoCallApi {
    @POST
    fun requestScheduledVideoCallDataAccess(
        @Url url: String,
        @Body data: GetScheduledVideoCallDataAccess
    ): Deferred<ScheduledVideoCallDataAccessDto>
}
