/*
 * Declares the workout calls as Retrofit endpoints whose full URL is supplied at each call through
 * @Url, so callers build the paths and queries. Every method returns a Deferred that the caller
 * awaits. Unlike the wallet and programs interfaces, none of these takes an Authorization header,
 * and each yields its body type directly rather than a Response wrapper.
 */
package workout.api

import com.zalnerix.common.entities.api.workout.HistoricalExerciseListDto
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.createworkout.FinishWorkoutInCreateWorkout
import com.zalnerix.common.entities.api.workout.createworkout.FinishWorkoutResponse
import com.zalnerix.common.entities.api.workout.selfassigned.SelfAssignedWorkoutList
import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import com.zalnerix.common.entities.uimodel.workout.WorkoutFavoriteConfig
import com.zalnerix.common.entities.uimodel.workout.WorkoutValidateConfig
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server, built by api.WorkoutV2ApiFactory. */
interface WorkoutV2Api {
    /**
     * The Unit result ignores any response body; only completion or failure of the Deferred
     * matters.
     */
    @DELETE
    fun deleteMyWorkout(@Url url: String): Deferred<Unit>

    /**
     * The finished workout is sent as the request body through the configured converter, and the
     * server's FinishWorkoutResponse is returned.
     */
    @POST
    fun finishWorkoutInCreateWorkout(@Url url: String, @Body workout: FinishWorkoutInCreateWorkout): Deferred<FinishWorkoutResponse>

    @GET
    fun getTagsList(@Url url: String): Deferred<List<TagItem>>

    /**
     * Same result type as getWorkoutTemplateInfo; the caller's URL alone decides which one is
     * fetched.
     */
    @GET
    fun getWorkoutInfo(@Url url: String): Deferred<WorkoutDataDto>

    @GET
    fun getWorkoutTemplateInfo(@Url url: String): Deferred<WorkoutDataDto>

    /**
     * Shares its list type with getSelfAssignedRoutineList; only the URL differs.
     */
    @GET
    fun getSelfAssignedWorkoutList(@Url url: String): Deferred<SelfAssignedWorkoutList>

    @GET
    fun getSelfAssignedRoutineList(@Url url: String): Deferred<SelfAssignedWorkoutList>

    /**
     * POST with no body; the target is carried entirely in the URL.
     */
    @POST
    fun selfAssignedWorkout(@Url url: String): Deferred<Unit>

    @GET
    fun getWorkoutDetailsInCalendar(@Url url: String): Deferred<WorkoutDataDto>

    /**
     * PUT sends the full list of block details and returns the workout as the server stores it
     * afterwards.
     */
    @PUT
    fun setUpdateWorkout(@Url url: String, @Body details: List<WorkoutBlockDetail>): Deferred<WorkoutDataDto>

    /**
     * The config goes in the body, and no content is read back.
     */
    @PUT
    fun setValidateWorkout(@Url url: String, @Body config: WorkoutValidateConfig): Deferred<Unit>

    /**
     * The config goes in the body, and no content is read back.
     */
    @PUT
    fun setFavoriteWorkout(@Url url: String, @Body config: WorkoutFavoriteConfig): Deferred<Unit>

    @POST
    fun saveWorkoutToMyWorkouts(@Url url: String, @Body template: MyWorkoutTemplate): Deferred<Unit>

    /**
     * Shares its result type with getRoutineHistoricalSeries; only the URL differs.
     */
    @GET
    fun getHistoricalSeries(@Url url: String): Deferred<HistoricalExerciseListDto>

    @GET
    fun getRoutineHistoricalSeries(@Url url: String): Deferred<HistoricalExerciseListDto>

    /**
     * Despite its name this is a POST: the blocks go in the body and come back as a list of the
     * same type.
     */
    @POST
    fun getWorkoutIntegration(@Url url: String, @Body blocks: List<WorkoutBlockDetail>): Deferred<List<WorkoutBlockDetail>>
}
