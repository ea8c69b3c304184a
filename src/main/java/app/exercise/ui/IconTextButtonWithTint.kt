/*
 * Draws a button's content as one full-width row: an optional 24 dp icon followed by centered
 * text. Both the icon tint and the text color are tintColor when useTint is true and the
 * gray_tint_icon resource otherwise. The text takes its font settings from the shared button text
 * style. The RowScope receiver is not used.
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
import app.ui.util.AppUtils
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R

class IconTextButtonWithTint(
    val tintColor: Color,
    val painter: Painter?,
    val useTint: Boolean,
    val text: String
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (painter != null) {
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = if (useTint) tintColor else colorResource(R.color.gray_tint_icon)
                )
            }
            // Copies the shared button style and overrides only its color, so every other style
            // setting is kept while the color follows the same useTint rule as the icon.
            val style = AppUtils.buttonTextStyle().copy(
                color = if (!useTint) colorResource(R.color.gray_tint_icon) else tintColor
            )
            // Neither maxLines nor overflow is set here, so a long label wraps onto more lines,
            // unlike IconTextButtonContent.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                textAlign = TextAlign.Center,
                style = style
            )
        }
    }
}
