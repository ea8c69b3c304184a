/*
 * Applies a (flag, text) update to isChecked and nameState, storing the text even when it is null,
 * then recomputes submitEnabled.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType

internal class WorkoutIntensityChangeLambda(
    private val targetName: String,
    private val targetIntensity: WorkoutIntensityType,
    private val isChecked: MutableState<Boolean>,
    private val nameState: MutableState<String?>,
    private val intensityState: MutableState<WorkoutIntensityType>,
    private val submitEnabled: MutableState<Boolean>
) : (Pair<Boolean, String?>) -> Unit {
    override fun invoke(it: Pair<Boolean, String?>) {
        isChecked.value = it.first
        nameState.value = it.second
        // E.g. targetName "A" with intensity at target: (false, "B") enables submit, while (false,
        // "A") or a true flag disables it.
        val canSubmit = (targetName != nameState.value || intensityState.value != targetIntensity) && !isChecked.value

        submitEnabled.value = canSubmit
    }
}
