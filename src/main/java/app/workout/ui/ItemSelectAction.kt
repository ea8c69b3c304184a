/*
 * Binds a workout item to a handler, so a click can call the handler with that item.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import kotlin.jvm.functions.Function0

class ItemSelectAction(private val onItemClick: (WorkoutItem) -> Unit, private val item: WorkoutItem) : Function0<Unit> {
    override fun invoke() {
        onItemClick(item)
    }
}
