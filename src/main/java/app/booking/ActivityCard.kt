/*
 * Draws a fixed-size clickable card with a remote image on top, a title below it and a thin
 * coloured strip at the bottom. Inside a grey padded box, a column stacks the cropped image and
 * the title. The strip is laid over the box's bottom-start corner in the colour passed as id. Taps
 * go straight to onClick.
 */
package app.booking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.gymbody.tgcustom.R
import app.ui.util.AppUtils.bodyStyle
import app.ui.util.AppUtils.resolveColor
import ui.ClickableCard

/**
 * The id parameter is a Color, and its only use is to tint the bottom strip.
 */
@Composable
fun ActivityCard(
    modifier: Modifier = Modifier,
    title: String,
    image: String,
    id: Color,
    onClick: () -> Unit
) {
    ClickableCard(
        modifier = modifier.width(164.dp).height(192.dp),
        onClick = onClick,
        elevation = 8.dp
    ) {
        // The background is applied before the padding, so the grey fills the whole card. The 16
        // dp padding then insets both the column and the strip from the edges.
        Box(
            modifier = Modifier
                .background(resolveColor(R.color.gray_2), RectangleShape)
                .padding(16.dp)
        ) {
            // The strip is declared after this column, so it is drawn on top of anything in the
            // column that reaches the bottom edge.
            Column {
                // The image string is passed to Coil as the request data. Crop scales the picture
                // to fill the full-width 94 dp slot and cuts off whatever overflows.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(image).build(),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(94.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
                // The card height is fixed, so the title is capped at two lines with an ellipsis.
                // Of the 192 dp height, 32 dp goes to padding, 94 dp to the image and 7 dp to the
                // gap, which leaves 59 dp for the text.
                Text(
                    text = title,
                    style = bodyStyle().copy(color = resolveColor(R.color.color_8)),
                    modifier = Modifier.align(Alignment.Start).padding(top = 7.dp),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Coloured bar along the bottom edge of the card
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(4.dp)
                    .background(id, RoundedCornerShape(8.dp))
            )
        }
    }
}
