/*
 * Retrofit calls for a workout session: reading the routine session and its resume, validating or
 * cancelling a workout, and deleting exercises from it. Callers pass each address whole through
 * @Url and await the Deferred results.
 */
package app.api

import com.zalnerix.common.entities.api.training.CancelWorkout
import com.zalnerix.common.entities.api.training.DeleteExerciseList
import com.zalnerix.common.entities.api.training.ValidateWorkoutRequest
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import com.zalnerix.common.entities.api.training.workout.RoutineSession

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface WorkoutApi {
    @GET
    fun getRoutineSession(
        @Url url: String
    ): Deferred<RoutineSession>

    @GET
    fun getSessionResume(
        @Url url: String
    ): Deferred<SessionResume>

    /**
     * The result is wrapped in Response so the status code can be checked before the returned
     * RoutineSession body is used.
     */
    @PUT
    fun validateWorkout(
        @Url url: String,
        @Body requestBody: ValidateWorkoutRequest
    ): Deferred<Response<RoutineSession>>

    @POST
    fun cancelWorkout(
        @Url url: String,
        @Body params: CancelWorkout
    ): Deferred<Response<Unit>>

    @POST
    fun deleteExercises(
        @Url url: String,
        @Body deleteExercisesList: DeleteExerciseList
    ): Deferred<Response<RoutineSession>>
}
