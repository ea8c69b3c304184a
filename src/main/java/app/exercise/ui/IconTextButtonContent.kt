/*
 * Draws a button's content as one full-width, vertically centered row: an optional 24 dp icon and
 * then a single centered line of text. The icon tint and the text color follow the same rule:
 * tintColor when useTint is true, otherwise the gray_tint_icon color resource. The RowScope
 * receiver is not used, and a new Row is built inside it.
 */
package app.exercise.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R

class IconTextButtonContent(
    val tintColor: Color,
    val painter: Painter?,
    val text: String,
    val useTint: Boolean
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null painter leaves the icon out, and the row holds only the text.
            if (painter != null) {
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = if (useTint) tintColor else colorResource(R.color.gray_tint_icon)
                )
            }
            // Text longer than one line is cut with an ellipsis, so the button keeps its height;
            // the 8 dp vertical padding sets the space above and below the label.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                color = if (useTint) tintColor else colorResource(R.color.gray_tint_icon),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
