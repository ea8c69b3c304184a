/*
 * Click callback that passes its stored workout item, with no super-serie, to a handler typed for
 * an exercise and an optional super-serie.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlin.jvm.functions.Function0

class SuperSerieClickAction2(private val onSuperSerieClick: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit, private val item: WorkoutItem) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The item is handed over as it is, without narrowing it first
        (onSuperSerieClick as (WorkoutItem, WorkoutSuperSerieItem?) -> Unit)(item, null)
    }
}
