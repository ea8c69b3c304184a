/*
 * A Material Button with fully rounded ends (50% corners), colorPrimary as background and
 * colorSecondary as content colour. It shows the icon, an 8 dp gap and the text.
 */
package components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** A rounded button in colorPrimary with the icon and text in colorSecondary. */
@Composable
fun RoundedIconButton(modifier: Modifier, text: String, painter: Painter, colorPrimary: Color, colorSecondary: Color, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorPrimary, contentColor = colorSecondary),
    ) {
        // The explicit tint equals the button's content colour, so the icon matches the text.
        Icon(painter, null, tint = colorSecondary)
        Spacer(Modifier.width(8.dp))
        Text(text)
    }
}
