package app.home.repositories

import api.ApiService
import com.google.gson.Gson
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import com.zalnerix.common.entities.api.home.WorkoutV2ResumeData
import fitness.api.WorkoutResumeApi
import result.Result
import retrofit2.Response
import storage.AuthStore
import util.ResourceUrls

/**
 * The member's training plan for the diary. A failure carries the server's ErrorData: code 1001
 * says the plan is of the newer kind, asked for with getWorkoutV2Resume().
 */
class WorkoutResumeRepository(val apiService: ApiService) {
    private val workoutResumeApi by lazy { apiService.create(WorkoutResumeApi::class.java) }

    private fun url(endpoint: Int) =
        ResourceUrls.getUrl(apiService.context, R.string.url_base_members) + apiService.context.getString(endpoint)

    suspend fun getWorkoutResume(): Result<WorkoutResumeData> =
        call { workoutResumeApi.getWorkoutResume(url(R.string.endpoint_workout_resume), it).await() }

    suspend fun getWorkoutV2Resume(): Result<WorkoutV2ResumeData> =
        call { workoutResumeApi.getWorkoutV2Resume(url(R.string.endpoint_workout_v2_resume), it).await() }

    private suspend fun <T> call(request: suspend (token: String) -> Response<T>): Result<T> {
        val token = AuthStore(apiService.context).token ?: return Result.Failure(null, IllegalStateException("No session"))
        return try {
            val response = request(token)
            val body = response.body()
            if (response.isSuccessful && body != null) Result.Success(body)
            else Result.Failure(errorData(response), Throwable())
        } catch (e: Exception) {
            Result.Failure(null, e)
        }
    }

    private fun errorData(response: Response<*>) = try {
        response.errorBody()?.let { Gson().fromJson(it.string(), ErrorArray::class.java).errors[0] }
    } catch (e: Exception) {
        null
    }
}
