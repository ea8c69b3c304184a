/*
 * Action that always sets the given boolean state to true.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState

class SetTrueAction2(
    val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        state.value = true
    }
}
