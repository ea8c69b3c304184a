/*
 * Shared composable slots that render the required email label and the required password label.
 */
package signup2

import androidx.compose.runtime.Composable

object PasswordLabelHolder {
    val emailLabel: @Composable () -> Unit = { EmailRequiredLabel() }
    val passwordLabel: @Composable () -> Unit = { PasswordRequiredLabel() }
}
