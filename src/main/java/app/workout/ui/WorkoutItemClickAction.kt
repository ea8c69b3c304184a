/*
 * Click handler that passes its captured workout item to onItemClick when invoked.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

class WorkoutItemClickAction(
    val onItemClick: (WorkoutItem) -> Unit,
    val item: WorkoutItem,
) : Function0<Unit> {

    override fun invoke() {
        onItemClick(item)
    }
}
