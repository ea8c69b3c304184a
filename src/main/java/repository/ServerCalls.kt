package repository

import api.ApiService
import com.google.gson.Gson
import com.zalnerix.common.entities.api.ErrorArray
import result.Result
import retrofit2.Response
import storage.AuthStore

/**
 * A call to the platform on the signed-in member's behalf: the session token goes in the
 * Authorization header. Success carries the body; Failure the server's message, or no session.
 */
internal suspend fun <T> ApiService.sessionCall(request: suspend (token: String) -> Response<T>): Result<T> {
    val token = AuthStore(context).token ?: return Result.Failure(null, IllegalStateException("No session"))
    return try {
        val response = request(token)
        val body = response.body()
        if (response.isSuccessful && body != null) Result.Success(body)
        else Result.Failure(errorMessage(response), Throwable())
    } catch (e: Exception) {
        Result.Failure(null, e)
    }
}

internal fun errorMessage(response: Response<*>): String? = try {
    response.errorBody()?.let { Gson().fromJson(it.string(), ErrorArray::class.java).errors[0].message }
} catch (e: Exception) {
    null
}
