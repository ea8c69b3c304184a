package data

import android.content.Context
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.services.CancelBookedRequest
import result.Result
import servicelist.ServicesApi

/**
 * The member's bookings of the diary on the platform. A booking of any kind (a service, a scheduled
 * video call, an external activity) is cancelled through the services' cancel, its kind in the
 * request's action (a DiaryActivityActions id).
 */
class BookingApi(private val context: Context, private val servicesApi: ServicesApi) {
    /** Success carries the HTTP status; a refusal carries it as the failure's error. */
    suspend fun cancelBooked(taskId: String, cancelBookedDto: CancelBookedRequest): Result<Any?> = try {
        val url = context.getString(R.string.url_base_members) + context.getString(R.string.endpoint_services_cancel_service, taskId)
        val response = servicesApi.cancelBookedService(url, cancelBookedDto).await()
        if (response.isSuccessful) Result.Success(response.code()) else Result.Failure(response.code())
    } catch (e: Exception) {
        Result.Failure(null, e)
    }
}
