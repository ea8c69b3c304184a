/*
 * Action that flips the given boolean state each time it runs.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState

class ToggleStateAction2(
    val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        state.value = !state.value
    }
}
