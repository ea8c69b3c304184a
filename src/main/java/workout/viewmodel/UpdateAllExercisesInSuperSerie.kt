/*
 * Returns a new item list in which every exercise of the matching super-series gets the given
 * state and cancellation reason. Nothing is assigned here, so the result takes effect only once
 * the caller stores it.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

fun WorkoutViewModel.updateAllExercisesInSuperSerie(
    superSerie: WorkoutSuperSerieItem,
    newState: StateExercise,
    cancellationReason: CancellationReasonWorkout
): List<WorkoutItem> {
    return workoutItems.map { item ->
        if (item.order == superSerie.order && item is WorkoutSuperSerieItem) {
            val updatedExercises = item.exercises.map { exercise ->
                exercise.copy(
                    state = newState,
                    cancellationReason = cancellationReason
                )
            }
            item.copy(exercises = updatedExercises)
        } else item
    }
}
