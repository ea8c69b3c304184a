/*
 * Shared composable slot that renders EmailAsteriskLabel, the email label with no space after its
 * asterisk.
 */
package signup2

import androidx.compose.runtime.Composable

object RequiredEmailLabelHolder {
    val requiredEmailLabel: @Composable () -> Unit = { EmailAsteriskLabel() }
}
