/*
 * Draws a small badge: an icon and a short label side by side in one Compose row.
 */
package app.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A badge: [image] and [text] side by side on a white rounded chip. */
@Composable
fun CustomTextImage(image: Painter, text: String) {
    // Padding comes after the background, so the white chip with 12 dp rounded corners reaches 8
    // dp past the content on each side and 4 dp above and below it.
    Row(
        modifier = Modifier.background(Color.White, RoundedCornerShape(12.dp)).padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, with no content description, and fixed at 16 dp whatever the
        // painter's size.
        Image(painter = image, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(4.dp))
        // The 12 sp text is centred vertically against the 16 dp icon by the row's alignment.
        Text(text = text, fontSize = 12.sp)
    }
}
