/*
 * Builds the workout list minus one super serie exercise by handing the current workoutItems to
 * the block helper; deleteSuperSerieExercise then stores the returned list.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

internal fun WorkoutViewModel.deleteSuperSerieExerciseLoad(
    workoutSuperSerie: WorkoutSuperSerieItem,
    workoutExerciseItem: WorkoutExerciseItem
): List<WorkoutItem> = workoutBlockHelper.deleteSuperSerieExercise(workoutSuperSerie, workoutExerciseItem, workoutItems)
