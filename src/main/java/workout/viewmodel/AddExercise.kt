/*
 * Adds exercise-bank items to the workout list, computes the new list on the IO dispatcher, then
 * stores it and refreshes the workout.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WorkoutViewModel.addExercise(exercises: List<ExerciseBankItem>) {

    val result = withContext(Dispatchers.IO) {
        workoutBlockHelper.addExercises(exercises, workoutItems)
    }
    workoutItems = result
    refreshWorkout(false, false)
}
