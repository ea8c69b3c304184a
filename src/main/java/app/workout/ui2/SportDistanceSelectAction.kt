/*
 * On invoke, stores value, sets enabledState false, then reports the SportDistanceType at ordinal
 * index to onSelected.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType

class SportDistanceSelectAction(
    private val value: String,
    private val onSelected: (SportDistanceType) -> Unit,
    private val index: Int,
    private val valueState: MutableState<String?>,
    private val enabledState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        valueState.value = value
        enabledState.value = false
        // An index outside the enum throws here, after both states are already written.
        onSelected(SportDistanceType.values()[index])
    }
}
