package repository

import api.ApiService
import app.api.WorkoutApi
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import result.Result
import retrofit2.HttpException
import util.ResourceUrls

/** The member's assigned training plan (its summary and sessions). */
class WorkoutRepository(private val apiService: ApiService, private val workoutApi: WorkoutApi) {

    suspend fun getSessionResume(): Result<SessionResume> = try {
        val url = ResourceUrls.getUrl(apiService.context, R.string.url_base_members) +
            apiService.context.getString(R.string.endpoint_training_sessions)
        Result.Success(workoutApi.getSessionResume(url).await())
    } catch (e: HttpException) {
        Result.Failure(e.response()?.let { errorMessage(it) }, e)
    } catch (e: Exception) {
        Result.Failure(null, e)
    }
}
