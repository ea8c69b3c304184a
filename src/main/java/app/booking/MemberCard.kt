/*
 * Draws a small 72 by 112 dp clickable tile for one member, showing a round photo above a centred
 * name. Selection is shown only by the border: a selected tile gets a 1 dp outline in the colour
 * passed as id, and an unselected one gets none. The caller owns the selected flag and decides
 * what onClick changes.
 */
package app.booking

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.gymbody.tgcustom.R
import app.ui.util.AppUtils.bodyLightStyle
import app.ui.util.AppUtils.resolveColor
import ui.ClickableCard

/**
 * Because selected defaults to false, callers that leave it out get a tile without a border.
 */
@Composable
fun MemberCard(
    modifier: Modifier = Modifier,
    id: Color,
    name: String,
    photo: String,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    ClickableCard(
        modifier = modifier
            .width(72.dp)
            .height(112.dp),
        onClick = onClick,
        // Only the selected member gets an outline
        border = if (selected) BorderStroke(1.dp, id) else null,
        elevation = 8.dp
    ) {
        // The white background goes on before the padding, so it fills the tile. The 8 dp padding
        // leaves 72 - 16 = 56 dp of width for the photo and the name.
        Column(
            modifier = Modifier
                .background(resolveColor(R.color.white), RectangleShape)
                .fillMaxSize()
                .padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The modifier order is padding, size, clip, then background. This makes the light
            // grey background a 48 dp disc behind the photo, and it shows wherever the image draws
            // nothing, such as before it loads.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(photo).build(),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 4.dp)
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(Color.LightGray),
                contentScale = ContentScale.Crop
            )
            // The name fills the 56 dp width and is centred. It gets at most two lines because
            // only about 40 dp of height is left: 112 minus 16 dp of padding, minus 4 + 48 + 4 dp
            // for the photo.
            Text(
                text = name,
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                style = bodyLightStyle(),
                maxLines = 2,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
