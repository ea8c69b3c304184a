/*
 * Callback with no arguments that sets the given Compose boolean state to true.
 */
package signup2

import androidx.compose.runtime.MutableState

class SetTrueAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
