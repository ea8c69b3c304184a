/*
 * Draws a centered label in the given color with the shared button text style, ignoring the
 * RowScope receiver. It has no enabled-state color switch, unlike TextButtonContent.
 */
package app.exercise.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.util.AppUtils
import androidx.compose.ui.text.style.TextAlign

class TextButtonLabel(
    val text: String,
    val color: Color
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        val style = AppUtils.buttonTextStyle()
        Text(
            text = text,
            color = color,
            textAlign = TextAlign.Center,
            style = style
        )
    }
}
