package workout.api

import com.zalnerix.common.entities.api.workout.programs.WorkoutProgramDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server, built by api.WorkoutProgramsApiFactory. */
interface WorkoutProgramsApi {
    @GET
    fun getProgram(@Url url: String, @Header("Authorization") token: String): Deferred<Response<WorkoutProgramDto>>
}
