/*
 * Wraps the workout endpoints of WorkoutV2Api in suspend calls that each build a full URL, await
 * the API call and return Result.Success, or Result.Failure(null, e) when any Exception is thrown.
 * Each URL is a base-URL resource resolved through the Context, followed by an endpoint string
 * resource formatted with the call's arguments, such as ids or dates. Some calls return the raw
 * response; others map it into UI models, such as workout data, historical series, or
 * self-assigned workout and routine lists. Most calls use the url_base_workout_V2 base, but the
 * routine list and routine history use url_workout. The repository keeps no state between calls,
 * so the calls have no required order.
 */
package app.repository.workout

import android.content.Context
import workout.api.WorkoutV2Api
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.workout.HistoricalExerciseListDto
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.toHistoricalSerie
import com.zalnerix.common.entities.api.workout.toWorkoutUiData
import com.zalnerix.common.entities.api.workout.createworkout.FinishWorkoutInCreateWorkout
import com.zalnerix.common.entities.api.workout.selfassigned.SelfAssignedWorkoutList
import com.zalnerix.common.entities.api.workout.selfassigned.SelfAssignedWorkoutType
import com.zalnerix.common.entities.api.workout.selfassigned.toSelfAssignedRoutine
import com.zalnerix.common.entities.api.workout.selfassigned.toSelfAssignedWorkout
import com.zalnerix.common.entities.uimodel.workout.FitnessObjective
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListData
import com.zalnerix.common.entities.uimodel.workout.WorkoutFavoriteConfig
import com.zalnerix.common.entities.uimodel.workout.WorkoutValidateConfig
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import result.Result
import util.resolveUrl

/**
 * Context is used only to resolve base URLs and format endpoint resources, and workoutApi carries
 * every request.
 */
class WorkoutV2Repository(
    private val context: Context,
    private val workoutApi: WorkoutV2Api,
) {

    /**
     * The id is substituted into the endpoint_delete_myworkout format, and the awaited response is
     * returned without mapping.
     */
    suspend fun deleteMyWorkout(id: String) = try {
        Result.Success(
            workoutApi.deleteMyWorkout(
                "${context.resolveUrl(R.string.url_base_workout_V2)}${
                    context.getString(
                        R.string.endpoint_delete_myworkout,
                        id
                    )
                }"
            ).await()
        )
    } catch (e: Exception) {
        // Failure gets null as its first argument, so callers learn about the error only through
        // the exception.
        Result.Failure(null, e)
    }

    /**
     * Posts a fully described workout to the same endpoint that finishWorkoutInCreateWorkout uses,
     * with name, description, time, objective, location and blocks.
     */
    suspend fun finishBookingWorkout(
        id: String,
        workoutName: String,
        description: String,
        time: Int?,
        idObjective: String,
        idFitnessLocation: Int?,
        workoutList: List<WorkoutItem>
    ) = try {
        val url =
            "${context.resolveUrl(R.string.url_base_workout_V2)}${context.getString(R.string.endpoint_finish_workout_in_create_workout)}"
        // Each WorkoutItem becomes one block detail in the same order, and an empty list sends an
        // empty block list.
        val blocks = workoutList.map { it.toWorkoutBlockDetail() }
        val workout = FinishWorkoutInCreateWorkout(
            id,
            workoutName,
            description,
            time,
            idObjective,
            idFitnessLocation,
            blocks
        )
        // Only the value field of the awaited response is returned, not the whole response object.
        Result.Success(
            workoutApi.finishWorkoutInCreateWorkout(
                url,
                workout
            ).await().value
        )
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    suspend fun getTagsList() = try {
        Result.Success(
            workoutApi.getTagsList(
                "${context.resolveUrl(R.string.url_base_workout_V2)}${
                    context.getString(R.string.endpoint_get_tags_list)
                }"
            ).await()
        )
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /**
     * The awaited response is converted with toWorkoutUiData before it is wrapped in Success.
     */
    suspend fun getWorkoutInfo(id: String) = try {
        Result.Success(
            workoutApi
                .getWorkoutInfo(
                    "${context.resolveUrl(R.string.url_base_workout_V2)}${
                        context
                            .getString(R.string.endpoint_get_workout_info, id)
                    }"
                ).await().toWorkoutUiData()
        )
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /**
     * Same flow as getWorkoutInfo, but it reads the template endpoint and maps the template
     * response into the same UI data type.
     */
    suspend fun getWorkoutTemplateInfo(id: String) = try {
        Result.Success(
            workoutApi
                .getWorkoutTemplateInfo(
                    "${context.resolveUrl(R.string.url_base_workout_V2)}${
                        context
                            .getString(R.string.endpoint_get_workout_template_info, id)
                    }"
                ).await().toWorkoutUiData()
        )
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    suspend fun finishWorkoutInCreateWorkout(
        id: String,
        workoutList: ArrayList<WorkoutItem>
    ) = try {
        val url =
            "${context.resolveUrl(R.string.url_base_workout_V2)}${context.getString(R.string.endpoint_finish_workout_in_create_workout)}"
        val blocks = workoutList.map { it.toWorkoutBlockDetail() }
        // Only the id and the blocks are passed, so every other constructor parameter keeps its
        // default value.
        val workout = FinishWorkoutInCreateWorkout(id, blocks = blocks)
        Result.Success(
            workoutApi.finishWorkoutInCreateWorkout(
                url,
                workout
            ).await().value
        )
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    suspend fun getSelfAssignedWorkoutList() = try {
        val url =
            "${context.resolveUrl(R.string.url_base_workout_V2)}${
                context
                    .getString(R.string.endpoint_get_self_assigned_workout_list)
            }"
        // The explicit type lets the filter and map calls below work on the response as a list of
        // self-assigned items.
        val response: SelfAssignedWorkoutList = workoutApi
            .getSelfAssignedWorkoutList(url).await()
        val selfAssignedListData = SelfAssignedListData().apply {
            // workouts gets items of the WORKOUT type that are not member templates, in response
            // order.
            workouts.addAll(
                response
                    .filter { !it.isMemberTemplate && it.type == SelfAssignedWorkoutType.WORKOUT.id }
                    .map { it.toSelfAssignedWorkout() }
            )
            // myWorkouts gets items of the WORKOUT type that are member templates. For items A
            // (WORKOUT, not a template), B (WORKOUT, template) and C (another type), workouts is
            // [A], myWorkouts is [B], and C is dropped.
            myWorkouts.addAll(
                response.filter { it.isMemberTemplate && it.type == SelfAssignedWorkoutType.WORKOUT.id }
                    .map { it.toSelfAssignedWorkout() }
            )
        }

        Result.Success(selfAssignedListData)
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /**
     * The routine list uses the url_workout base, not the V2 base.
     */
    suspend fun getSelfAssignedRoutineList() = try {
        val url =
            "${context.resolveUrl(R.string.url_workout)}${
                context
                    .getString(R.string.endpoint_get_self_assigned_routine_list)
            }"
        val response: SelfAssignedWorkoutList = workoutApi
            .getSelfAssignedRoutineList(url).await()
        val selfAssignedListData = SelfAssignedListData().apply {
            // Only ROUTINE items with a non-blank objective name are kept, then grouped by
            // FitnessObjective in first-seen order. For R1 and R2 with the same objective id and
            // name and R3 with a blank name, R3 is dropped and one key maps to [R1, R2]. Two
            // routines share a group only if their FitnessObjective keys are equal.
            routines.putAll(
                response
                    .filter { it.type == SelfAssignedWorkoutType.ROUTINE.id && !it.objectiveName.isNullOrBlank() }
                    .map { it.toSelfAssignedRoutine() }
                    .groupBy {
                        FitnessObjective(
                            it.idObjective,
                            it.objectiveName.orEmpty()
                        )
                    }
                    .map { it.key to ArrayList(it.value) }
            )
        }

        Result.Success(selfAssignedListData)
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /**
     * Assigns the workout with this id to the user and returns the awaited response without
     * mapping.
     */
    suspend fun selfAssignedWorkout(id: String) = try {
        Result.Success(
            workoutApi
                .selfAssignedWorkout(
                    "${context.resolveUrl(R.string.url_base_workout_V2)}${
                        context
                            .getString(R.string.endpoint_self_assigned_workout, id)
                    }"
                ).await()
        )
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /**
     * Reads the validated calendar details for the id and maps them with toWorkoutUiData.
     */
    suspend fun getWorkoutDetailsInCalendar(id: String) = try {
        Result.Success(
            workoutApi.getWorkoutDetailsInCalendar(
                "${context.resolveUrl(R.string.url_base_workout_V2)}${
                    context
                        .getString(R.string.endpoint_get_workout_calendar_validated_details, id)
                }"
            ).await().toWorkoutUiData()
        )
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /**
     * Only workoutUiData.details is sent as the body, and the rest of the DTO is not used.
     */
    suspend fun setUpdateWorkout(
        id: String,
        workoutUiData: WorkoutDataDto
    ) = try {
        Result.Success(
            workoutApi
                .setUpdateWorkout(
                    "${context.resolveUrl(R.string.url_base_workout_V2)}${
                        context
                            .getString(R.string.endpoint_set_update_workout, id)
                    }",
                    workoutUiData.details
                ).await()
        )
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /**
     * completed is always sent as true, whatever the caller passes, and rpe may be null.
     */
    suspend fun setValidateWorkout(
        id: String,
        rpe: Int?
    ) = try {
        Result.Success(
            workoutApi
                .setValidateWorkout(
                    "${context.resolveUrl(R.string.url_base_workout_V2)}${
                        context
                            .getString(R.string.endpoint_set_validate_workout, id)
                    }",
                    WorkoutValidateConfig(completed = true, rpe = rpe)
                ).await()
        )
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /**
     * The same call either sets or clears the favorite flag, depending on favorite.
     */
    suspend fun setFavoriteWorkout(
        id: String,
        favorite: Boolean
    ) = try {
        Result.Success(
            workoutApi
                .setFavoriteWorkout(
                    "${context.resolveUrl(R.string.url_base_workout_V2)}${
                        context
                            .getString(R.string.endpoint_set_favorite_workout, id)
                    }",
                    WorkoutFavoriteConfig(favorite = favorite)
                ).await()
        )
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    suspend fun saveWorkoutToMyWorkouts(
        id: String,
        myWorkoutTemplate: MyWorkoutTemplate
    ) = try {
        // Named arguments match the url and template parameters of the API method.
        Result.Success(
            workoutApi
                .saveWorkoutToMyWorkouts(
                    url = "${context.resolveUrl(R.string.url_base_workout_V2)}${
                        context
                            .getString(R.string.endpoint_save_to_my_workouts, id)
                    }",
                    template = myWorkoutTemplate
                ).await()
        )
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /**
     * The dates are formatted into the endpoint as given, with no parsing or range check here, so
     * their format must match what the endpoint expects.
     */
    suspend fun getHistoricalSeries(
        idExercise: String,
        dateFrom: String,
        dateTo: String
    ) = try {
        val url =
            "${context.resolveUrl(R.string.url_base_workout_V2)}${
                context.getString(
                    R.string.endpoint_get_historical_exersice,
                    idExercise,
                    dateFrom,
                    dateTo
                )
            }"
        val exerciseHistoryList: HistoricalExerciseListDto = workoutApi
            .getHistoricalSeries(url).await()
        // Each history entry is mapped with toHistoricalSerie in order, and an empty history gives
        // an empty list.
        Result.Success(exerciseHistoryList.map { it.toHistoricalSerie() })
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /**
     * Same flow as getHistoricalSeries, but it uses the url_workout base and the routine history
     * endpoint.
     */
    suspend fun getRoutineHistoricalSeries(
        idExercise: String,
        dateFrom: String,
        dateTo: String
    ) = try {
        val url =
            "${context.resolveUrl(R.string.url_workout)}${
                context.getString(
                    R.string.endpoint_get_routine_historical_exersice,
                    idExercise,
                    dateFrom,
                    dateTo
                )

            }"
        val exerciseHistoryList: HistoricalExerciseListDto = workoutApi
            .getRoutineHistoricalSeries(url).await()
        Result.Success(exerciseHistoryList.map { it.toHistoricalSerie() })
    } catch (e: Exception) {
        Result.Failure(null, e)
    }
}
