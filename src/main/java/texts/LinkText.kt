/*
 * A Material 3 Text that calls onClick when tapped, drawn in color and underlined only when
 * underline is true. The modifier passed in gets clickable appended to it.
 */
package texts

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration

/** A tappable text in [color], underlined when [underline]. */
@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    onClick: () -> Unit,
    underline: Boolean = false,
) {
    Text(
        text = text,
        color = color,
        textDecoration = if (underline) TextDecoration.Underline else null,
        modifier = modifier.clickable(onClick = onClick),
    )
}
