/*
 * Inverts the visibility flag on every call; an even number of calls leaves it as it was.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState

private class ToggleVisibilityAction(
    private val visibilityState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibilityState.value = !visibilityState.value
    }
}
