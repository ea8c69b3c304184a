/*
 * Writes each new username text into the shared state that the login form reads.
 */
package signup2

import androidx.compose.runtime.MutableState

class UsernameChangeListener(private val usernameState: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(newValue: String) {
        usernameState.value = newValue
    }
}
