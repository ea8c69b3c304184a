package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * Delegates to workoutBlockHelper with the current workoutList and returns its result unchanged.
 */
internal suspend fun WorkoutViewModel.cloneLoadsFromSuperSerie(
    sourceSuperSerie: WorkoutSuperSerieItem,
    targetExercise: WorkoutExerciseItem,
    sourceExercise: WorkoutExerciseItem
) = workoutBlockHelper.cloneLoads(sourceSuperSerie, targetExercise, sourceExercise, workoutList)
