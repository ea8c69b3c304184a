/*
 * Builds a RowScope content lambda for a button slot that draws the label in the shared button
 * text style, recoloured to the given colour and set to SemiBold weight.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.ui.util.AppUtils

fun StyledTextButtonLabel(
    label: String,
    color: Color
): @Composable RowScope.() -> Unit = {
    Text(
        text = label,
        style = AppUtils.buttonTextStyle().copy(color = color),
        fontWeight = FontWeight.SemiBold
    )
}
