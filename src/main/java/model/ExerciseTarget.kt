/*
 * Each subclass holds what one confirmed delete removes: one exercise, an exercise together with
 * the super-serie it sits in, a list of workout items, or a whole super-serie. A `when` over this
 * sealed type must handle all four.
 */
package model

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/** What a delete dialog of the workout acts on once the member confirms. */
sealed class ExerciseTarget {
    class Exercise(val exercise: WorkoutExerciseItem) : ExerciseTarget()
    class SuperSerie(val exercise: WorkoutExerciseItem, val superSerie: WorkoutSuperSerieItem) : ExerciseTarget()
    class DeleteItemsAction(val items: List<WorkoutItem>) : ExerciseTarget()
    class DeleteSuperSerieAction(val superSerie: WorkoutSuperSerieItem) : ExerciseTarget()
}
