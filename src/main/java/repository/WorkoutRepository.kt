package repository

import api.ApiService
import app.api.WorkoutApi
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import app.api.SeriesApi
import com.zalnerix.common.entities.api.training.DeleteExerciseList
import com.zalnerix.common.entities.api.training.ValidateWorkout
import com.zalnerix.common.entities.api.training.ValidateWorkoutRequest
import com.zalnerix.common.entities.api.training.series.UpdateTypeExecution
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.series.EditSerieList
import com.zalnerix.common.entities.api.training.series.UpdateObservationsSerie
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import result.Result
import retrofit2.HttpException
import retrofit2.Response
import util.ResourceUrls

/** The member's assigned training plan (its summary and sessions) and the work on one session. */
class WorkoutRepository(private val apiService: ApiService, private val workoutApi: WorkoutApi, private val seriesApi: SeriesApi) {

    private fun url(endpoint: Int, vararg args: Any) =
        ResourceUrls.getUrl(apiService.context, R.string.url_base_members) + apiService.context.getString(endpoint, *args)

    /** The plan's routine: its sessions with their exercises. */
    suspend fun getRoutineSession(): Result<RoutineSession> = try {
        Result.Success(workoutApi.getRoutineSession(url(R.string.endpoint_training_routine)).await())
    } catch (e: HttpException) {
        Result.Failure(e.response()?.let { errorMessage(it) }, e)
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /** Takes one exercise out of a session; the reply is the routine as it now stands. */
    suspend fun deleteExercise(idWorkoutHeader: Int, idExerciseDetail: Int): Result<RoutineSession> = call {
        workoutApi.deleteExercises(url(R.string.endpoint_training_exercise_delete, idWorkoutHeader, idExerciseDetail), DeleteExerciseList()).await()
    }

    /** The set (1 = the first) the member does of one exercise of a session. */
    suspend fun setExerciseSet(idWorkoutHeader: Int, idExerciseDetail: Int, setNumber: Int): Result<Unit> = call {
        seriesApi.updateTypeExecution(url(R.string.endpoint_training_exercise_set, idWorkoutHeader, idExerciseDetail, setNumber), UpdateTypeExecution()).await()
    }

    /**
     * Validates a session (the current one of week/day): the exercises given, or the whole session with the member's
     * satisfaction answer; the reply is the routine as it now stands.
     */
    suspend fun validateWorkout(week: Int, day: Int, request: ValidateWorkoutRequest, idExerciseDetail: Int? = null): Result<RoutineSession> = call {
        val endpoint = if (idExerciseDetail == null) url(R.string.endpoint_training_validate, week, day)
        else url(R.string.endpoint_training_validate_exercise, week, day, idExerciseDetail)
        workoutApi.validateWorkout(endpoint, request).await()
    }

    /** A validation with nothing but the session's exercise. */
    fun exerciseValidation() = ValidateWorkoutRequest(false, arrayListOf(ValidateWorkout()), null, 0)

    private suspend fun <T> call(request: suspend () -> Response<T>): Result<T> = try {
        val response = request()
        @Suppress("UNCHECKED_CAST")
        if (response.isSuccessful) Result.Success((response.body() ?: Unit) as T)
        else Result.Failure(errorMessage(response), HttpException(response))
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    suspend fun getSessionResume(): Result<SessionResume> = try {
        val url = ResourceUrls.getUrl(apiService.context, R.string.url_base_members) +
            apiService.context.getString(R.string.endpoint_training_sessions)
        Result.Success(workoutApi.getSessionResume(url).await())
    } catch (e: HttpException) {
        Result.Failure(e.response()?.let { errorMessage(it) }, e)
    } catch (e: Exception) {
        Result.Failure(null, e)
    }
    /** The series of one exercise of a session with the member's observation on them. */
    suspend fun getSeries(idWorkoutHeader: Int, idExerciseDetail: Int): Result<EditSerieData> = try {
        Result.Success(seriesApi.getEditSerieData(url(R.string.endpoint_training_series, idWorkoutHeader, idExerciseDetail)).await())
    } catch (e: HttpException) {
        Result.Failure(e.response()?.let { errorMessage(it) }, e)
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /** Saves the values of the series given; the reply is the exercise's series as they now stand. */
    suspend fun saveSeries(idWorkoutHeader: Int, idExerciseDetail: Int, series: EditSerieList): Result<EditSerieList> = try {
        Result.Success(seriesApi.updateSerieList(url(R.string.endpoint_training_series, idWorkoutHeader, idExerciseDetail), series).await())
    } catch (e: HttpException) {
        Result.Failure(e.response()?.let { errorMessage(it) }, e)
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /** Takes the series given out of the exercise; the reply is the series left. */
    suspend fun deleteSeries(idWorkoutHeader: Int, idExerciseDetail: Int, series: EditSerieList): Result<EditSerieList> = try {
        Result.Success(seriesApi.sendEditSerieList(url(R.string.endpoint_training_series_delete, idWorkoutHeader, idExerciseDetail), series).await())
    } catch (e: HttpException) {
        Result.Failure(e.response()?.let { errorMessage(it) }, e)
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /** The member's observation on the exercise's series. */
    suspend fun saveObservation(idWorkoutHeader: Int, idExerciseDetail: Int, observation: String): Result<Unit> = call {
        seriesApi.updateObservationsSerie(url(R.string.endpoint_training_series_observation, idWorkoutHeader, idExerciseDetail), UpdateObservationsSerie(observation)).await()
    }
}
