/*
 * Swaps one exercise in the workout list for a bank exercise. The helper builds the new list from
 * workoutItems on the IO dispatcher, then the result is stored and a refresh requested back on the
 * caller's context.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Process replace exercise and get the update workout Items block list
 */
internal class ReplaceExercise2(
    private val viewModel: WorkoutViewModel,
    private val exerciseItem: WorkoutExerciseItem,
    private val newExercise: ExerciseBankItem
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            with(viewModel) {
                workoutBlockHelper.replaceExerciseItem(exerciseItem, newExercise, workoutItems)
            }
        }
        viewModel.updateWorkoutItems(result)
        viewModel.refreshWorkout(false, false)
    }
}
