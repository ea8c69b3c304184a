/*
 * Fetches the three summaries the home card can show, and each goes through one private call
 * helper. The helper reads the stored session token, runs the request with it and maps the
 * Retrofit response into a Result. A failure carries either the first parsed error entry or null,
 * along with the cause. Besides the lazily created API, nothing is kept between calls.
 */
package repository

import api.ApiService
import com.google.gson.Gson
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.home.ProgramResumeData
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import com.zalnerix.common.entities.api.home.WorkoutV2ResumeData
import fitness.api.WorkoutResumeApi
import result.Result
import retrofit2.Response
import storage.AuthStore
import util.ResourceUrls

/**
 * What the home's training-plan card shows: the member's plan (a routine), else the workout or the
 * program assigned to them. A failure carries the platform's ErrorData (code 1001: the plan is a
 * workout, not a routine).
 */
class WorkoutResumeRepository(private val apiService: ApiService) {
    private val context get() = apiService.context
    /**
     * The API is created on the first fetch and then reused for the life of the repository.
     */
    private val workoutResumeApi by lazy { apiService.create(WorkoutResumeApi::class.java) }

    /**
     * The base comes through ResourceUrls and the endpoint is a plain string resource. The plan
     * summary uses url_workout, while the two assigned summaries use url_base_workout_V2.
     */
    private fun url(base: Int, endpoint: Int) = ResourceUrls.getUrl(context, base) + context.getString(endpoint)

    suspend fun fetchTrainingPlanData(): Result<WorkoutResumeData> = call {
        workoutResumeApi.getWorkoutResume(url(R.string.url_workout, R.string.endpoint_training_plan_resume), it).await()
    }

    suspend fun fetchWorkoutAssignedData(): Result<WorkoutV2ResumeData> = call {
        workoutResumeApi.getWorkoutV2Resume(url(R.string.url_base_workout_V2, R.string.endpoint_workout_assigned_resume), it).await()
    }

    suspend fun fetchProgramAssignedData(): Result<ProgramResumeData> = call {
        workoutResumeApi.getProgramAssignedResume(url(R.string.url_base_workout_V2, R.string.endpoint_program_assigned_resume), it).await()
    }

    private suspend fun <T> call(request: suspend (token: String) -> Response<T>): Result<T> {
        // With no stored token, no request is sent, and the failure has a null error.
        val token = AuthStore(context).token ?: return Result.Failure(null, IllegalStateException("No session"))
        return try {
            val response = request(token)
            val body = response.body()
            // A success status with an empty body also counts as a failure, so Success never holds
            // null. For such a reply the error body is absent, so the error is null.
            if (response.isSuccessful && body != null) Result.Success(body)
            else Result.Failure(errorData(response), Throwable())
        } catch (e: Exception) {
            // Network and conversion exceptions from the request give a null error and keep the
            // cause.
            Result.Failure(null, e)
        }
    }

    private fun errorData(response: Response<*>) = try {
        // Only the first entry is kept. A body in another shape, or an empty errors list, throws
        // and ends in null below.
        response.errorBody()?.let { Gson().fromJson(it.string(), ErrorArray::class.java).errors[0] }
    } catch (e: Exception) {
        null
    }
}
