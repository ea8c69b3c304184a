/*
 * Draws a chip whose fill depends on isPressed, which the caller owns. A click only calls onClick,
 * so the caller must flip isPressed for the chip's look to change.
 */
package buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A rounded chip: pressed, it is filled with backgroundColor; otherwise only outlined in it. */
@Composable
fun ChipButton(
    textColor: Color,
    backgroundColor: Color,
    text: String,
    onClick: () -> Unit,
    isPressed: Boolean = false,
    focusable: Boolean = true,
) {
    // The 1 dp border is always drawn in backgroundColor, so the unpressed chip shows that colour
    // as an outline around a transparent fill.
    Surface(
        modifier = Modifier.focusable(focusable).clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        color = if (isPressed) backgroundColor else Color.Transparent,
        border = BorderStroke(1.dp, backgroundColor),
    ) {
        Text(text = text, color = textColor, modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp))
    }
}
