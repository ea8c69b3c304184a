/*
 * Applies a super-serie's exercise order to the workout list on the IO dispatcher, then stores the
 * result and refreshes.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WorkoutViewModel.updateReorderedSuperSerie(
    superSerieItem: WorkoutSuperSerieItem,
) {
    val workoutItemsResult = withContext(Dispatchers.IO) {
        // The order comes from the item's own exercises list, so the caller must set that order on
        // the item before calling.
        val listExercises = superSerieItem.exercises
        workoutBlockHelper.reorderSuperSerie(superSerieItem, listExercises, workoutItems)
    }
    workoutItems = workoutItemsResult
    refreshWorkout(false, false)
}
