/*
 * Inverts the shared Boolean state each time it is invoked as a click handler.
 */
package signup2

import androidx.compose.runtime.MutableState

class PasswordVisibilityToggle(private val visibleState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = !visibleState.value
    }
}
