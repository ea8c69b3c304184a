/*
 * Two small text composables. The first is a paragraph in the body style with a colour the caller
 * chooses. The second is a tag that sets an icon and a caption-style text side by side on a white
 * rounded background.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

/** A block of running text in [textColor]. */
@Composable
fun DescriptionText(modifier: Modifier, text: String, textColor: Color) {
    Text(text = text, modifier = modifier, color = textColor, style = AppUtils.bodyTextStyle())
}

/** A small white label with an icon before its text, laid over an image. */
@Composable
fun TagWithIcon(modifier: Modifier, icon: Painter, text: String) {
    // Background comes before padding, so the white rounded box also covers the 8dp by 4dp inner
    // spacing around the icon and the text.
    Row(
        modifier = modifier
            .background(colorResource(R.color.white), RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified leaves the painter's own colours untinted. A null content description
        // makes accessibility services skip the icon, so only the text is announced.
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = Color.Unspecified)
        Text(text = text, modifier = Modifier.padding(start = 4.dp), style = AppUtils.captionTextStyle())
    }
}
