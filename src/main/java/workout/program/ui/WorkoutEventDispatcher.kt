/*
 * Routes a tapped program item: WorkoutInProgram items go to onClickInWorkout, and all other items
 * go to onClickEvent.
 */
package workout.program.ui

import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram

class WorkoutEventDispatcher(
    private val onClickEvent: (WorkoutItemInProgram) -> Unit,
    private val onClickInWorkout: (WorkoutItemInProgram.WorkoutInProgram) -> Unit
) : (WorkoutItemInProgram) -> Unit {
    override fun invoke(event: WorkoutItemInProgram) {
        when (event) {
            // The else branch can pass event as WorkoutInProgram only because of this negated type
            // check.
            !is WorkoutItemInProgram.WorkoutInProgram -> {
                onClickEvent(event)
            }

            else -> {
                onClickInWorkout(event)
            }
        }
    }
}
