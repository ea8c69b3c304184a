/*
 * Sets the held Boolean state to true; repeated calls change nothing further.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState

private class SetTrueAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
