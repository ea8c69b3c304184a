/*
 * Returns a copy of the item list in which one exercise inside a super-series gets a new state and
 * cancellation reason. The super-series is found by its order, and the exercise by its id and
 * order. The list is not stored here.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

fun WorkoutViewModel.updateExerciseInSuperSerie(
    superSerie: WorkoutSuperSerieItem,
    exerciseToUpdate: WorkoutExerciseItem,
    newState: StateExercise,
    cancellationReason: CancellationReasonWorkout
): List<WorkoutItem> {
    return workoutItems.map { item ->
        if (item.order == superSerie.order && item is WorkoutSuperSerieItem) {
            // Both id and order must match: with target id 7 and order 2, exercises (7,1) and
            // (7,2) give only (7,2) updated, so a repeated exercise keeps its other copies.
            val updatedExercises = item.exercises.map { exercise ->
                if (exercise.idExercise == exerciseToUpdate.idExercise &&
                    exercise.order == exerciseToUpdate.order
                ) {
                    exercise.copy(
                        state = newState,
                        cancellationReason = cancellationReason
                    )
                } else {
                    exercise
                }
            }
            item.copy(exercises = updatedExercises)
        } else {
            item
        }
    }
}
