/*
 * Draws a full-width bar in the secondary colour holding two text buttons in the primary colour.
 * The left button has no enabled flag, and the caller decides whether the right one is enabled.
 * Each button only forwards its tap to its callback.
 */
package topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A top bar in the secondary colour with a text button on each side; the right one can be disabled. */
@Composable
fun TopBarWithButtons(
    titleLeftButton: String,
    onClickLeft: () -> Unit,
    titleRightButton: String,
    rightButtonEnabled: Boolean,
    primaryColor: Color,
    secondaryColor: Color,
    onClickRight: () -> Unit
) {
    // Background comes before padding, so the colour also fills the 8 dp side insets.
    Row(modifier = Modifier.fillMaxWidth().background(secondaryColor).padding(horizontal = 8.dp)) {
        TextButton(onClick = onClickLeft, colors = ButtonDefaults.textButtonColors(contentColor = primaryColor)) {
            Text(titleLeftButton)
        }
        // The weighted spacer takes all leftover width, which pushes the right button to the bar's
        // end.
        Spacer(Modifier.weight(1f))
        TextButton(
            onClick = onClickRight,
            enabled = rightButtonEnabled,
            colors = ButtonDefaults.textButtonColors(contentColor = primaryColor)
        ) { Text(titleRightButton) }
    }
}
