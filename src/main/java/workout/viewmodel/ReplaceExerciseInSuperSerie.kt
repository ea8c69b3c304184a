package workout.viewmodel

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * Swaps prevWorkoutExerciseItem for nexExercise inside workoutSuperSerie through the helper, using
 * the current workoutItems.
 */
internal fun WorkoutViewModel.replaceExerciseInSuperSerie(
    workoutSuperSerie: WorkoutSuperSerieItem,
    prevWorkoutExerciseItem: WorkoutExerciseItem,
    nexExercise: ExerciseBankItem
) = workoutBlockHelper.replaceExercise(workoutSuperSerie, prevWorkoutExerciseItem, nexExercise, workoutItems)
