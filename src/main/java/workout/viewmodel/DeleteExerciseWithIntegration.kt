/*
 * Asks for delete confirmation by publishing a dialog state that carries the exercise target.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import model.ExerciseTarget

internal fun WorkoutViewModel.deleteExerciseWithIntegration(
    superSerie: WorkoutSuperSerieItem?,
    exercise: WorkoutExerciseItem
) {
    // A non-null super serie gives a SuperSerie target holding both items; null gives a plain
    // Exercise target.
    val exerciseTarget = superSerie?.let {
        ExerciseTarget.SuperSerie(exercise, it)
    } ?: ExerciseTarget.Exercise(exercise)

    dialogState.value = WorkoutDialogState(
        exerciseTarget = exerciseTarget,
        showDeleteExerciseDialog = true
    )
}
