/*
 * Retrofit interface that POSTs one WeightMeasurementData as the request body to a full URL given
 * per call, with the Authorization header. It returns a Deferred Response with no body.
 */
package health

import com.zalnerix.common.entities.api.health.WeightMeasurementData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server, built by api.SendWeightMeasurementsApiFactory. */
interface SendWeightMeasurementsApi {
    @POST
    fun sendWeightMeasurements(
        @Url url: String, @Header("Authorization") token: String, @Body data: WeightMeasurementData
    ): Deferred<Response<Unit>>
}
