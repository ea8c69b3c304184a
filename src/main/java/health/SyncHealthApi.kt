/*
 * Retrofit interface for health sync. fetchLastSyncDate and setDeviceDataDays use paths relative
 * to the base URL and return their bodies as a Deferred with no Response wrapper.
 * registerHealthDevice takes a full URL and sends no Authorization header.
 */
package health

import com.zalnerix.common.entities.api.LastSyncDate
import com.zalnerix.common.entities.api.RegisterDeviceId
import com.zalnerix.common.entities.api.SyncDayDataFit
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server, built by api.SyncHealthApiFactory. */
interface SyncHealthApi {
    @GET("health/last-sync")
    fun fetchLastSyncDate(@Header("Authorization") token: String): Deferred<LastSyncDate>

    @POST
    fun registerHealthDevice(@Url url: String, @Body body: RegisterDeviceId): Deferred<Unit>

    @POST("health/days")
    fun setDeviceDataDays(@Header("Authorization") token: String, @Body days: ArrayList<SyncDayDataFit>): Deferred<Unit>
}
