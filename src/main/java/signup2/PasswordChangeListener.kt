/*
 * Stores each new password text into the shared state, so the field recomposes showing it.
 */
package signup2

import androidx.compose.runtime.MutableState

class PasswordChangeListener(private val passwordState: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(newValue: String) {
        passwordState.value = newValue
    }
}
