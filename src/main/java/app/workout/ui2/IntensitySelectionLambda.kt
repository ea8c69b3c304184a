/*
 * Stores a newly chosen intensity type, then passes b1.g0.A the config from
 * intensityInputConfig(type), the text s and an IntensityFieldUpdateLambda sharing these states,
 * with hasError serving as its isEmptyState.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType

internal class IntensitySelectionLambda(
    private val intensityState: MutableState<WorkoutIntensityType>,
    private val isChecked: MutableState<Boolean>,
    private val hasError: MutableState<Boolean>,
    private val nameState: MutableState<String?>,
    private val submitEnabled: MutableState<Boolean>,
    private val targetIntensity: WorkoutIntensityType,
    private val targetName: String
) : (WorkoutIntensityType, String?) -> Unit {
    override fun invoke(type: WorkoutIntensityType, s: String?) {
        // Set first so any submit check made through the update lambda compares the new type with
        // targetIntensity.
        intensityState.value = type
        b1.g0.A(
            intensityInputConfig(type),
            s,
            IntensityFieldUpdateLambda(
                isChecked,
                hasError,
                nameState,
                intensityState,
                submitEnabled,
                targetIntensity,
                targetName
            )
        )
    }
}
