/*
 * Writes each received string into the held text state, replacing the previous value.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState

private class TextUpdateAction(
    private val textState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newText: String) {
        textState.value = newText
    }
}
