/*
 * Removes one exercise from a super serie, then stores the resulting list and refreshes the
 * workout.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkoutViewModel.deleteSuperSerieExercise(workoutSuperSerie: WorkoutSuperSerieItem, workoutExerciseItem: WorkoutExerciseItem) {
    // Builds the new list on the IO dispatcher; storing and refreshing run back on the caller's
    // context.
    val updatedList = withContext(Dispatchers.IO) {
        deleteSuperSerieExerciseLoad(workoutSuperSerie, workoutExerciseItem)
    }
    updateWorkoutItems(updatedList)
    refreshWorkout(isDemo = false, refreshIsPrimary = false)
}
