/*
 * Two Compose buttons driven by ButtonState: an outlined full-width button and a filled buy
 * button. Each maps ENABLED to Compose's enabled flag, so DISABLED keeps the button drawn but
 * ignores taps.
 */
package app.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils

/** An outlined button: [colorText] border and text on [backgroundColor]; [background] says whether it takes taps. */
@Composable
fun TextButton(
    text: String,
    colorText: Color,
    background: ButtonState,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    onClick: () -> Unit,
) {
    // The button fills the parent's width at a fixed 48 dp height; RoundedCornerShape(10) is a
    // percentage, so the corners round by 10 percent of the size.
    OutlinedButton(
        onClick = onClick,
        enabled = background == ButtonState.ENABLED,
        modifier = modifier.fillMaxWidth().height(48.dp),
        shape = RoundedCornerShape(10),
        border = BorderStroke(1.dp, colorText),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = backgroundColor, contentColor = colorText),
    ) {
        // The style's colour is replaced with colorText so the label matches the border.
        Text(text = text, style = AppUtils.buttonTextStyle().copy(color = colorText))
    }
}

/** A filled buy button in the center's colours ([firstColor] fill, [secondColor] text), as Color values. */
@Composable
fun TertiaryTextBuyButton(
    text: String,
    state: ButtonState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    firstColor: Long,
    secondColor: Long,
) {
    // Each Long goes through toULong into Color's packed-value constructor, so it must already be
    // in Compose's packed format, such as a Color's value, and not an ARGB number.
    app.ui.dialog.ButtonWithText(
        modifier = modifier,
        text = text,
        onClick = onClick,
        backgroundColor = Color(firstColor.toULong()),
        contentColor = Color(secondColor.toULong()),
        enabled = state == ButtonState.ENABLED,
    )
}
