/*
 * Lays out a button's inside as one full-width row: an optional 24dp icon on the left, then the
 * label centred in the rest of the width. The icon takes the label colour only when hasColor is
 * true. Otherwise it uses a gray tint resource, while the label always keeps textColor.
 */
package app.exercise.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R

@Composable
fun ButtonContent(
    icon: ImageVector?,
    text: String,
    textColor: Color,
    textStyle: TextStyle,
    hasColor: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null icon only the label is drawn, so it centres across the whole row instead of
        // the space right of the icon.
        if (icon!=null) {
            Icon(imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (hasColor) {
                    textColor
                }else{
                    // The gray resource is used whenever hasColor is false, no matter which
                    // textColor was passed.
                    colorResource(R.color.gray_tint_icon)
                })
        }
        // fillMaxWidth here fills only the width left after the icon. With a 24dp icon in a 300dp
        // row the label centres within 276dp. The 16dp vertical padding sets the row's height.
        Text(
            text = text,
            color = textColor,
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            style = textStyle,
            textAlign = TextAlign.Center
        )
    }
}
