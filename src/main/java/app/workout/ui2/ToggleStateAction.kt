/*
 * Flips the held Boolean on each call, so two calls restore the original value.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState

private class ToggleStateAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
