/*
 * Three dialog buttons of one size and shape: a filled primary, an outlined secondary and a
 * text-only tertiary. Each fills the width, takes its height from the button_height dimension and
 * uses the button text style with an enabled flag. While disabled, the filled button's background
 * turns gray, and the other two switch their text, and the outlined button's border, to
 * gray_tint_icon.
 */
package app.ui.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

/** The filled button of the dialogs: [backgroundColor] fill and [contentColor] text. */
@Composable
fun ButtonWithText(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    enabled: Boolean = true
) {
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(dimensionResource(R.dimen.button_height)),
        enabled = enabled,
        shape = RoundedCornerShape(10),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = colorResource(R.color.gray)
        )
    ) {
        // Color.Unspecified lets the Text take the button's content colour instead of the style's
        // own. contentColor shows while enabled, and Material's disabled content colour shows
        // otherwise.
        Text(text = text, style = AppUtils.buttonTextStyle().copy(color = Color.Unspecified))
    }
}

/** The outlined button: white fill, [color] border and text; gray while disabled. */
@Composable
fun SecondaryButtonWithText(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    color: Color,
    enabled: Boolean = true
) {
    // Computed before the button so the border and the text share one colour. Enabled with blue
    // gives a blue border and blue text; disabled gives both in gray_tint_icon.
    val contentColor = if (enabled) color else colorResource(R.color.gray_tint_icon)
    // The fill stays white in both states; only the border and text colour change.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(dimensionResource(R.dimen.button_height)),
        enabled = enabled,
        shape = RoundedCornerShape(10),
        border = BorderStroke(1.dp, contentColor),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(R.color.white))
    ) {
        Text(text = text, style = AppUtils.buttonTextStyle().copy(color = contentColor))
    }
}

/** The text-only button: [color] text on no fill. */
@Composable
fun TertiaryButtonWithText(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    color: Color,
    enabled: Boolean = true
) {
    TextButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(dimensionResource(R.dimen.button_height)),
        enabled = enabled
    ) {
        // Uses the same enabled and disabled colours as the outlined button, but no border or
        // fill.
        val contentColor = if (enabled) color else colorResource(R.color.gray_tint_icon)
        Text(text = text, style = AppUtils.buttonTextStyle().copy(color = contentColor))
    }
}
