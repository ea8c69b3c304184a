/*
 * Adapts a one-argument intensity callback by passing the chosen type together with the id fixed
 * at construction.
 */
package app.workout.ui2

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType

class IntensityTypeSelected(
    val id: String,
    val onSelected: (WorkoutIntensityType?, String?) -> Unit
) : (WorkoutIntensityType) -> Unit {

    override fun invoke(intensityType: WorkoutIntensityType) {
        onSelected(intensityType, id)
    }
}
