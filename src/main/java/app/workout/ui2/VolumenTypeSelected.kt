/*
 * Adapts a one-argument volume-type callback by passing the chosen type together with the id fixed
 * at construction.
 */
package app.workout.ui2

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

class VolumenTypeSelected(
    val id: String,
    val onSelected: (WorkoutVolumenType?, String?) -> Unit
) : (WorkoutVolumenType) -> Unit {

    override fun invoke(volumenType: WorkoutVolumenType) {
        onSelected(volumenType, id)
    }
}
