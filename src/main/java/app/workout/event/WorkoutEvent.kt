package app.workout.event

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * What a row of the workout list reports when tapped (ExerciseSelectAction2, SuperSerieClickAction).
 */
sealed class WorkoutEvent {
    data class ExerciseSelected(val exercise: WorkoutExerciseItem) : WorkoutEvent()
    data class SuperSerieSelected(val superSerie: WorkoutSuperSerieItem) : WorkoutEvent()
}
