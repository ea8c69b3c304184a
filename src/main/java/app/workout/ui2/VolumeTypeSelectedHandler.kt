/*
 * Type selection callback. It writes the chosen type to typeState before calling b1.g0.A, so the
 * VolumeSelectionUpdater it passes, which shares the same states, reads the new type whenever it
 * runs. It also passes volumeFieldConfig(type) and the received name.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

/**
 * Guarda el tipo de volumen elegido y pasa su configuración junto con el texto recibido.
 */
class VolumeTypeSelectedHandler(
    private val typeState: MutableState<WorkoutVolumenType>,
    private val selectedState: MutableState<Boolean>,
    private val nameState: MutableState<String?>,
    private val enabledState: MutableState<Boolean>,
    private val initialType: WorkoutVolumenType,
    private val initialName: String
) : Function2<WorkoutVolumenType, String?, Unit> {
    override fun invoke(type: WorkoutVolumenType, name: String?) {
        typeState.value = type
        val fieldConfig = volumeFieldConfig(type)
        b1.g0.A(fieldConfig, name, VolumeSelectionUpdater(selectedState, nameState, typeState, enabledState, initialType, initialName))
    }
}
