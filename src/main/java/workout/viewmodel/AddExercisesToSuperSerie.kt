/*
 * Adds exercise-bank items into one super-serie of the workout list, computes the result on the IO
 * dispatcher, then stores it and refreshes.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WorkoutViewModel.addExercisesToSuperSerie(
    superSerieItem: WorkoutSuperSerieItem,
    exercises: List<ExerciseBankItem>
) {
    val workoutItemsResult = withContext(Dispatchers.IO) {
        workoutBlockHelper.addExercisesToSuperSerie(superSerieItem, exercises, workoutItems)
    }
    // The computed list replaces workoutItems back on the caller's context, once the IO block has
    // finished.
    workoutItems = workoutItemsResult
    refreshWorkout(false, false)
}
