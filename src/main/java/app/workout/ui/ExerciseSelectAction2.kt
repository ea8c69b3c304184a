/*
 * Click callback that turns a workout item into an ExerciseSelected event and passes it to the
 * stored handler.
 */
package app.workout.ui

import app.workout.event.WorkoutEvent
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import kotlin.jvm.functions.Function0

class ExerciseSelectAction2(private val onExerciseClick: (WorkoutEvent) -> Unit, private val item: WorkoutItem) : Function0<Unit> {
    override fun invoke() {
        // The item must be a WorkoutExerciseItem; any other kind makes this cast throw
        // ClassCastException.
        val exerciseItem = item as WorkoutExerciseItem
        val event = WorkoutEvent.ExerciseSelected(exerciseItem)
        onExerciseClick(event)
    }
}
