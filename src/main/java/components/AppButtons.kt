/*
 * Two buttons. textButton hands its arguments to ButtonWithText. iconTextButton draws its own
 * Material Button: full width, button_height tall, 10% rounded corners, a 24 dp icon, an 8 dp gap
 * and the text. When disabled, iconTextButton uses the gray colour resource as its background.
 */
package components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.dialog.ButtonWithText
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

/** The app's filled buttons: full width, [backgroundColor] fill and [onBackgroundColor] content. */
object AppButtons {

    @Composable
    fun textButton(
        modifier: Modifier = Modifier,
        text: String,
        onClickButton: () -> Unit,
        enable: Boolean = true,
        backgroundColor: Color,
        onBackgroundColor: Color,
    ) {
        // Passed by position, so this order must follow ButtonWithText's parameters, with enable
        // last.
        ButtonWithText(modifier, text, onClickButton, backgroundColor, onBackgroundColor, enable)
    }

    /** A [textButton] with [icon] before the text, tinted like it. */
    @Composable
    fun iconTextButton(
        modifier: Modifier = Modifier,
        text: String,
        icon: Painter,
        backgroundColor: Color,
        onBackgroundColor: Color,
        enable: Boolean = true,
        onClickButton: () -> Unit,
    ) {
        Button(
            onClick = onClickButton,
            modifier = modifier.fillMaxWidth().height(dimensionResource(R.dimen.button_height)),
            enabled = enable,
            shape = RoundedCornerShape(10),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                contentColor = onBackgroundColor,
                disabledBackgroundColor = colorResource(R.color.gray),
            )
        ) {
            // A null contentDescription marks the icon as decorative; the text beside it labels
            // the button.
            Icon(painter = icon, contentDescription = null, modifier = Modifier.size(24.dp))
            Spacer(modifier = Modifier.width(8.dp))
            // The style's colour is cleared to Unspecified so the text takes the button's content
            // colour, onBackgroundColor when enabled, instead of the colour of buttonTextStyle.
            Text(text = text, style = AppUtils.buttonTextStyle().copy(color = Color.Unspecified))
        }
    }
}
