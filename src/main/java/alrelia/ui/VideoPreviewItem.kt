/*
 * Shows the video's preview image at full width with a 48 dp play icon centred over it. Tapping
 * anywhere in the box runs OpenVideoUrlAction, which opens the link and, if that succeeds, enables
 * the validate button on the detail screen.
 */
package alrelia.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.Video
import dalvotix.DalvoTixDetailsViewModel

@Composable
fun VideoPreviewItem(
    context: Context,
    video: Video,
    viewModel: DalvoTixDetailsViewModel,
) {
    // Children of the Box are stacked in order, so the play icon is drawn over the image. The
    // SrcIn tint recolours the icon white while keeping its shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = OpenVideoUrlAction(context, video, viewModel))
    ) {
        // Uses the secondary image's URL first and falls back to the main image's URL. The result
        // is null when neither image is present.
        val urlVideo = video.imageSecondary?.url
            ?: video.image?.url

        AsyncImage(
            model = urlVideo,
            contentDescription = "Video Preview",
            modifier = Modifier.fillMaxWidth(),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillWidth,
        )

        // Play icon drawn centered on top of the preview
        Image(
            painter = painterResource(R.drawable.ic_play_youtube),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.Center),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(Color.White, BlendMode.SrcIn),
        )
    }
}
