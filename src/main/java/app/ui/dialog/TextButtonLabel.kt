/*
 * Builds a RowScope content lambda for a button slot that draws the text in the primary text
 * style, with no colour or weight override.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.util.AppUtils

fun TextButtonLabel(text: String): @Composable RowScope.() -> Unit = {
    Text(
        text = text,
        style = AppUtils.primaryTextStyle()
    )
}
