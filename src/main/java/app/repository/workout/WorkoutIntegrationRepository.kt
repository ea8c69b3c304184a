/*
 * Sends the workout's blocks to the integration endpoint for the origin and turns the returned
 * exercises into list items. Any exception becomes a failure.
 */
package app.repository.workout

import android.content.Context
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.toWorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import result.Result
import util.resolveUrl
import workout.api.WorkoutV2Api

/**
 * The exercises that third-party workout platforms hold for a workout of the given origin; blocks,
 * when given, are sent to them first.
 */
class WorkoutIntegrationRepository(
    private val context: Context,
    private val workoutApi: WorkoutV2Api,
) {
    suspend fun getWorkoutIntegration(
        origin: WorkoutMobileOrigin,
        blocks: List<WorkoutBlockDetail>?
    ): Result<List<WorkoutExerciseItem>> = try {
        // The endpoint is filled in with origin.stringId. Null blocks are sent as an empty list,
        // and each returned item becomes an EXERCISE entry.
        Result.Success(
            workoutApi.getWorkoutIntegration(
                "${context.resolveUrl(R.string.url_base_workout_V2)}${
                    context.getString(R.string.endpoint_workout_integration, origin.stringId)
                }",
                blocks.orEmpty()
            ).await().map { it.toWorkoutExerciseItem(WorkoutItemType.EXERCISE) }
        )
    } catch (e: Exception) {
        // No status code is known here, so the first argument is null, and the caught exception is
        // passed along.
        Result.Failure(null, e)
    }
}
