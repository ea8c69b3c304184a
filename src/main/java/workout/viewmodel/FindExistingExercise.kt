package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import result.Result

// True when any incoming exercise already appears in the workout, alone or inside a super serie
internal fun WorkoutViewModel.findExistingExercise(incomingExercisesItem: Result<List<WorkoutExerciseItem>>): Boolean = (incomingExercisesItem as Result.Success).value.any { incomingExercise ->
    workoutItems.any {
        // Matches on idExercise only, so differing loads still count as existing, and other item
        // kinds never match. Input must be Result.Success or the cast throws.
        when (it) {
            is WorkoutExerciseItem -> it.idExercise == incomingExercise.idExercise
            is WorkoutSuperSerieItem -> it.exercises.any { it.idExercise == incomingExercise.idExercise }
            else -> false
        }
    }
}
