/*
 * Click handler that wraps its item in a SuperSerieSelected event and passes it to
 * onSuperSerieClick. The item must be a WorkoutSuperSerieItem, or the cast throws
 * ClassCastException.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import app.workout.event.WorkoutEvent

class SuperSerieClickAction(
    val onSuperSerieClick: (WorkoutEvent) -> Unit,
    val item: WorkoutItem,
) : Function0<Unit> {

    override fun invoke() {
        onSuperSerieClick(WorkoutEvent.SuperSerieSelected(item as WorkoutSuperSerieItem))
    }
}
