/*
 * Draws one menu row whose icon and label share a single tint, and that tint also marks the row as
 * enabled or disabled.
 */
package app.exercise.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

/** A row of an options menu: its icon and text; a disabled row is greyed and takes no clicks. */
@Composable
fun ListOptionItem(icon: Painter, text: String, onClick: () -> Unit, enabled: Boolean = true) {
    // The icon and the text use the same tint: the dark grey resource when the row is enabled, the
    // lighter grey one when it is not.
    val tint = colorResource(if (enabled) R.color.dark_gray_tint_icon else R.color.gray_tint_icon)
    // The clickable modifier comes before the padding, so the whole padded row takes the tap. When
    // enabled is false, clicks are switched off.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painter = icon, contentDescription = null, tint = tint)
        Text(text, modifier = Modifier.padding(start = 16.dp), color = tint, style = AppUtils.subtitleStyle())
    }
}
