/*
 * Retrofit calls for adding and replacing exercises: two reads, one of activity and sports center
 * data and one of objective filters, a POST of new exercises and a PUT that swaps one exercise.
 * Callers pass the whole address through @Url, and results come back as Deferred values.
 */
package app.api

import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterList
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.api.training.addreplace.ReplaceExercise
import com.zalnerix.common.entities.api.training.workout.RoutineSession

import java.util.ArrayList

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface ExerciseApi {
    @GET
    fun getActivitiesAndSportsCenter(
        @Url url: String
    ): Deferred<GetActivitiesAndSportsCenter>

    @GET
    fun getExercisesObjectiveFilter(
        @Url url: String
    ): Deferred<ExercisesObjectiveFilterList>

    /**
     * The whole list goes out in one request body, and only the HTTP response comes back, so
     * success shows in its status code.
     */
    @POST
    fun addExercises(
        @Url url: String,
        @Body exercises: ArrayList<AddExercise>
    ): Deferred<Response<Unit>>

    @PUT
    fun replaceExercise(
        @Url url: String,
        @Body replaceExercise: ReplaceExercise
    ): Deferred<RoutineSession>
}
