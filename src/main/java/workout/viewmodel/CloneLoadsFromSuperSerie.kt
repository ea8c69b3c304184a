package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * Delegates to workoutBlockHelper with the current workoutItems and returns its result unchanged.
 */
internal suspend fun WorkoutViewModel.cloneLoadsFromSuperSerie(
    sourceSuperSerie: WorkoutSuperSerieItem,
    targetExercise: WorkoutExerciseItem,
    sourceExercise: WorkoutExerciseItem
) = workoutBlockHelper.cloneLoads(sourceSuperSerie, targetExercise, sourceExercise, workoutItems)
