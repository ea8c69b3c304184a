/*
 * Renders its text with AppUtils.secondaryTextStyle, as a no-argument composable slot for label
 * content.
 */
package app.ui.dialog

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.util.AppUtils

class SecondaryLabelContent(
    val text: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(text = text, style = AppUtils.secondaryTextStyle())
    }
}
