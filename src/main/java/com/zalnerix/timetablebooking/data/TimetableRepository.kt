/*
 * Builds each endpoint URL from the members base URL and a formatted endpoint string, calls
 * TimetableApi and wraps every outcome in Result. The two GET calls return their list directly, so
 * an HTTP error there surfaces as a Retrofit exception, which call turns into a Failure holding
 * the throwable. The two POST calls return a Response, which answer turns into a Success or into a
 * Failure carrying the server's first error.
 */
package com.zalnerix.timetablebooking.data

import android.content.Context
import com.google.gson.Gson
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.booking.Schedule
import result.Result
import retrofit2.Response

/** The class timetable on the platform; failures carry the server's ErrorData when it sent one. */
class TimetableRepository(private val context: Context, private val api: TimetableApi) {
    /**
     * The varargs fill the endpoint's format arguments, for example idClass and action for the
     * class-action path.
     */
    private fun url(endpoint: Int, vararg args: Any) =
        context.getString(R.string.url_base_members) + context.getString(endpoint, *args)

    suspend fun getClasses(day: String): Result<List<Schedule>> = call {
        Result.Success(api.getClasses(url(R.string.endpoint_timetable_day, day)))
    }

    suspend fun getReservations(): Result<List<Schedule>> = call {
        Result.Success(api.getReservations(url(R.string.endpoint_timetable_reservations)))
    }

    /** [action]: book, cancel, waiting, leave-waiting; [place] the numbered seat picked. */
    suspend fun classAction(idClass: Int, action: String, place: Int? = null): Result<Schedule> = call {
        answer(api.classAction(url(R.string.endpoint_timetable_class_action, idClass, action), mapOf("place" to place)))
    }

    suspend fun setFavorite(idActivity: Int, favorite: Boolean): Result<Unit> = call {
        answer(api.setFavorite(url(R.string.endpoint_timetable_favorite, idActivity), mapOf("favorite" to favorite)))
    }

    private fun <T> answer(response: Response<T>): Result<T> =
        if (response.isSuccessful) Result.Success(response.body() as T)
        else Result.Failure(response.errorBody()?.string()?.let {
            // An empty errors array, or a body that isn't ErrorArray JSON, gives a Failure with a
            // null error instead of throwing.
            runCatching { Gson().fromJson(it, ErrorArray::class.java).errors[0] }.getOrNull()
        })

    private inline fun <T> call(block: () -> Result<T>): Result<T> =
        try { block() } catch (e: Exception) { Result.Failure(throwable = e) }
}
