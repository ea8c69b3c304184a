/*
 * Applies a (flag, text) update to the intensity name and recomputes submitEnabled.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType

internal class IntensityFieldUpdateLambda(
    private val isChecked: MutableState<Boolean>,
    private val isEmptyState: MutableState<Boolean>,
    private val nameState: MutableState<String?>,
    private val intensityState: MutableState<WorkoutIntensityType>,
    private val submitEnabled: MutableState<Boolean>,
    private val targetIntensity: WorkoutIntensityType,
    private val targetName: String
) : (Pair<Boolean, String?>) -> Unit {
    override fun invoke(it: Pair<Boolean, String?>) {
        isChecked.value = it.first
        // A set isEmptyState drops the text and resets isChecked to false, overriding the flag
        // just written.
        if (isEmptyState.value) {
            nameState.value = null
            isChecked.value = false
        } else {
            nameState.value = it.second
        }

        // E.g. targetName "Heavy" with intensity equal to target: name "Light" and flag false
        // enables submit, while name "Heavy" disables it.
        val value = !(targetName == nameState.value && intensityState.value == targetIntensity) && !isChecked.value
        submitEnabled.value = value
    }
}
