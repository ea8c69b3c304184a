/*
 * Result callback that stores the Pair's flag. When isSelected is then true, it clears nameState
 * and sets selectedState back to false; otherwise it stores the Pair's name. It then works out
 * enabledState again.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

/**
 * Guarda el resultado recibido; si llega marcado, limpia el nombre y desmarca el estado.
 */
class VolumeSelectionUpdater(
    private val selectedState: MutableState<Boolean>,
    private val nameState: MutableState<String?>,
    private val typeState: MutableState<WorkoutVolumenType>,
    private val enabledState: MutableState<Boolean>,
    private val initialType: WorkoutVolumenType,
    private val initialName: String
) : Function1<Pair<*, *>, Unit> {
    override fun invoke(result: Pair<*, *>) {
        selectedState.value = result.first as Boolean

        // After the reset below, isSelected is read again for enabledState.
        if (isSelected(selectedState)) {
            nameState.value = null
            selectedState.value = false
        } else {
            nameState.value = result.second as String?
        }

        val hasChanges = initialName != nameState.value || typeState.value != initialType
        // Example: result (true, "x") with initialName "x" sets the name to null, which differs
        // from "x", so hasChanges is true.
        enabledState.value = hasChanges && !isSelected(selectedState)
    }
}
