/*
 * Wraps a Boolean MutableState as a plain (Boolean) -> Unit callback that writes to it.
 */
package app.facial

import androidx.compose.runtime.MutableState

class BooleanStateSetter(val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
