/*
 * Click handler for one volume name. It stores itemName, sets expandedState to false, and passes
 * the type for the name's position in typeNames to onTypeSelected.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

/**
 * Selecciona el nombre pulsado y notifica el tipo de volumen que le corresponde.
 */
class VolumeItemSelector(
    private val itemName: String,
    private val onTypeSelected: Function1<WorkoutVolumenType, Unit>,
    private val typeNames: List<String>,
    private val selectedName: MutableState<String>,
    private val expandedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        selectedName.value = itemName
        expandedState.value = false
        // A name missing from typeNames gives -1, and -1 goes to getType.
        val index = typeNames.indexOf(itemName)
        onTypeSelected(WorkoutVolumenType.Companion.getType(index))
    }
}
