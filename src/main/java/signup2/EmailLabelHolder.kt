/*
 * Holds one shared composable lambda that renders EmailLabelComposable, ready to pass as a slot.
 */
package signup2

import androidx.compose.runtime.Composable

object EmailLabelHolder {
    val emailLabel: @Composable () -> Unit = { EmailLabelComposable() }
}
