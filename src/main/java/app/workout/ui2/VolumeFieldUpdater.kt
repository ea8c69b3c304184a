/*
 * Result callback that copies a Pair into the selection and name states and then works out
 * enabledState again.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

/**
 * Guarda el resultado recibido en el estado y recalcula si hay cambios respecto a los valores iniciales.
 */
class VolumeFieldUpdater(
    private val selectedState: MutableState<Boolean>,
    private val nameState: MutableState<String?>,
    private val typeState: MutableState<WorkoutVolumenType>,
    private val enabledState: MutableState<Boolean>,
    private val initialType: WorkoutVolumenType,
    private val initialName: String
) : Function1<Pair<*, *>, Unit> {
    override fun invoke(result: Pair<*, *>) {
        // first must be a Boolean and second a String or null, or the casts throw.
        selectedState.value = result.first as Boolean
        nameState.value = result.second as String?

        val hasChanges = initialName != nameState.value || typeState.value != initialType
        // Example: initialName "a", a new name "b" and the same type give hasChanges true, so the
        // field is enabled only if isSelected(selectedState) returns false.
        enabledState.value = hasChanges && !isSelected(selectedState)
    }
}
