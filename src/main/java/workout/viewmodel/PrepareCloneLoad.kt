/*
 * Converts a super serie exercise and its siblings into block details and hands both to a
 * callback, synchronously.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

private fun WorkoutViewModel.prepareCloneLoad(
    exercise: WorkoutExerciseItem,
    superSerie: WorkoutSuperSerieItem,
    onLoaded: (Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>) -> Unit
) {
    val sourceItem = exercise.toWorkoutBlockDetail()
    // Siblings are matched by equality, so every entry equal to the chosen exercise, duplicates
    // included, is dropped.
    val restExercises = superSerie.exercises
        .filter { it != exercise }
        .map { it.toWorkoutBlockDetail() }

    // Emit a Pair with source exercise and remaining exercises
    onLoaded(sourceItem to restExercises)
}
