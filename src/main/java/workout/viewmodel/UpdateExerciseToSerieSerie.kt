/*
 * Updates one exercise inside a super-serie of the workout list, computes the new list on the IO
 * dispatcher, then stores it and refreshes.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WorkoutViewModel.updateExerciseToSerieSerie(
    superSerieItem: WorkoutSuperSerieItem,
    exerciseItem: WorkoutExerciseItem
) {
    // The helper gets the current workoutItems snapshot, and its returned list becomes the new
    // workoutItems.
    val workoutItemsResult = withContext(Dispatchers.IO) {
        workoutBlockHelper.updateExerciseInSuperSerie(superSerieItem, exerciseItem, workoutItems)
    }
    workoutItems = workoutItemsResult
    refreshWorkout(false, false)
}
