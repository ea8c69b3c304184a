/*
 * A tappable elevated card that stacks the service's picture, its name and, when subtitle is true,
 * a premium tag. The whole card forwards taps to onClick.
 */
package app.booking

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.TagWithIcon
import app.ui.util.AppUtils.bodyStyle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.gymbody.tgcustom.R
import ui.ClickableCard

/** A service of a category: its picture, its name and, for a premium one ([subtitle]), the premium tag. */
@Composable
fun ServiceCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: Boolean,
    logoPath: String,
    onClick: () -> Unit
) {
    // The whole card is the tap target, so the image, title and tag all trigger onClick.
    ClickableCard(modifier = modifier.fillMaxWidth(), onClick = onClick, elevation = 4.dp) {
        Column {
            // Coil loads logoPath asynchronously. Crop fills the full width at 120dp high and cuts
            // the overflow. The image has no content description because the title text follows
            // it.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(logoPath).build(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(120.dp),
                contentScale = ContentScale.Crop,
            )
            // Long names stop at two lines and end with an ellipsis.
            Text(
                text = title,
                modifier = Modifier.padding(16.dp),
                style = bodyStyle(),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // subtitle is a flag: true adds the premium icon and text below the title, inset to
            // line up with it.
            if (subtitle) {
                TagWithIcon(Modifier.padding(start = 16.dp, bottom = 16.dp), painterResource(R.drawable.ic_premium), stringResource(R.string.txt_service_premium))
            }
        }
    }
}
