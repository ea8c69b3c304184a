/*
 * Wraps a Material Button at full width and paints its enabled state with the given colours. The
 * disabled look is left to ButtonDefaults.
 */
package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A full-width button in the center's colours: primaryColor behind, secondaryColor for the text. */
@Composable
fun RecoverAccessButton(
    modifier: Modifier = Modifier,
    primaryColor: Color,
    secondaryColor: Color,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // fillMaxWidth is added after the caller's modifier, so the button fills the width whatever
    // else that modifier sets.
    Button(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = primaryColor, contentColor = secondaryColor),
    ) {
        Text(text = text)
    }
}
