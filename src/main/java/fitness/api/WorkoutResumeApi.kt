/*
 * Retrofit interface with three GETs for the home screen's summaries: the workout, the V2 workout
 * and the assigned program. Each takes the full URL and the Authorization header and returns a
 * Deferred Response. Callers await it and read the status before the body.
 */
package fitness.api

import com.zalnerix.common.entities.api.home.ProgramResumeData
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import com.zalnerix.common.entities.api.home.WorkoutV2ResumeData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server, built by api.WorkoutResumeApiFactory. */
interface WorkoutResumeApi {
    @GET
    fun getWorkoutResume(@Url url: String, @Header("Authorization") token: String): Deferred<Response<WorkoutResumeData>>

    @GET
    fun getWorkoutV2Resume(@Url url: String, @Header("Authorization") token: String): Deferred<Response<WorkoutV2ResumeData>>

    @GET
    fun getProgramAssignedResume(@Url url: String, @Header("Authorization") token: String): Deferred<Response<ProgramResumeData>>
}
