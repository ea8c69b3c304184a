/*
 * Builds a card-style list entry from a remote image, a one-line label and an optional trailing
 * icon. StatusDot is a small overlay badge that draws nothing unless asked. ImageListItem lays out
 * a 200 dp clickable card, with the image area at 152 dp and the label row filling the 48 dp left
 * below it. It places the badge over the image's top-right corner. Its enabled argument is passed
 * straight through as the badge's red flag, so the badge appears only when enabled is true.
 */
package app.ui.empty

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils.bodyGrayStyle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.gymbody.tgcustom.R

@Composable
fun StatusDot(
    modifier: Modifier = Modifier,
    red: Boolean = false,
) {
    val color = colorResource(id = R.color.status_red)
    // When red is false nothing is emitted at all, so the badge takes no space and leaves no gap.
    if (red)
        // The padding is applied before the size, so it sits outside the 24 dp drawing area. That
        // area gives an outer white circle of radius 12 dp and an inner circle of 12 × 0.8 = 9.6
        // dp. The result is a 2.4 dp white ring that keeps the dot visible over any image.
        Canvas(
            modifier = modifier
                .padding(0.dp, 8.dp, 8.dp, 0.dp)
                .size(24.dp),
            onDraw = {
                drawCircle(
                    color = Color.White,
                    radius = size.minDimension / 2
                )
                drawCircle(
                    color = color,
                    radius = size.minDimension / 2 * 0.8f
                )
            }
        )
}

@Composable
fun ImageListItem(
    modifier: Modifier = Modifier,
    image: String,
    text: String,
    icon: Painter? = null,
    enabled: Boolean = false,
    onClick: () -> Unit
) {
    // Only the top corners are rounded, matching the image's clip, so the card's top edge is
    // curved and its bottom is square. Clipping before clickable keeps the ripple inside that
    // shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(200.dp)
            .clip(RoundedCornerShape(4.dp, 4.dp, 0.dp, 0.dp))
            .clickable {
                onClick()
            },
    ) {
        Box(
            modifier = Modifier.height(152.dp),
        ) {
            // Coil loads the image string asynchronously using the current Context.
            // ContentScale.Crop fills the full width and 152 dp height, cutting off whatever
            // overflows rather than letterboxing.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(image)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(152.dp)
                    .clip(RoundedCornerShape(4.dp, 4.dp, 0.dp, 0.dp)),
                contentScale = ContentScale.Crop,
            )
            // Box draws its children in order, so the dot is painted on top of the already-drawn
            // image.
            StatusDot(
                modifier = Modifier.align(Alignment.TopEnd),
                red = enabled,
            )
        }
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) gives the label only the width left after the icon is measured. A long
            // label is therefore cut to one line with an ellipsis instead of pushing the icon out
            // of the row.
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .padding(0.dp, 0.dp, 16.dp, 0.dp)
                    .alignByBaseline(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = bodyGrayStyle()
            )
            // With no icon, the label's weighted width spans the whole row, less its 16 dp end
            // padding.
            if (icon != null)
                Icon(
                    modifier = Modifier.fillMaxHeight().size(32.dp),
                    tint = colorResource(id = R.color.gray_icon_center),
                    painter = icon,
                    contentDescription = "",
                )
        }
    }
}
