/*
 * Flips the shared Boolean state on each invoke; two calls restore its starting value.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState

internal class ToggleBooleanAction(
    state: MutableState<Boolean>
) : () -> Unit {
    private val checkedState = state
    override fun invoke() {
        checkedState.value = !(checkedState.value)
    }
}
