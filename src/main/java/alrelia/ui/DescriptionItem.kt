/*
 * Shows the video's description as body text below the tabs. When the description is null it falls
 * back to a fixed resource string. An empty description is not null, so it shows as blank text.
 */
package alrelia.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.Video
import app.ui.util.AppUtils.bodyTextStyle

@Composable
fun DescriptionItem(
    video: Video,
) {
    val text = video.description ?: stringResource(R.string.txt_not_description_virtual_class)

    val padding = Modifier.fillMaxWidth().padding(
        start = 16.dp,
        top = 24.dp,
        end = 16.dp,
        bottom = 30.dp,
    )

    Text(
        text = text,
        modifier = padding,
        style = bodyTextStyle(),
    )
}
