/*
 * Draws a button's text label in the shared button style, using tintColor when enabled and the
 * corporate_text_color resource otherwise. The RowScope receiver is unused.
 */
package app.exercise.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.util.AppUtils
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import com.proyecto.gymbody.tgcustom.R

class TextButtonContent(
    val enabled: Boolean,
    val text: String,
    val tintColor: Color
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        val style = AppUtils.buttonTextStyle()
        val color = if (enabled) tintColor else colorResource(R.color.corporate_text_color)
        // The explicit color argument takes precedence over any color set in style.
        Text(text = text, color = color, textAlign = TextAlign.Center, style = style)
    }
}
