/*
 * Action that always sets the given boolean state to false.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState

class SetFalseAction(
    val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        state.value = false
    }
}
