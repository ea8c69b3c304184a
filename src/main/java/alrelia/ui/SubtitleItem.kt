/*
 * Shows the part of the title after the first "|", trimmed, as a caption. A title that splits into
 * fewer than two pieces gives an empty caption, and any pieces after the second are ignored.
 */
package alrelia.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils.captionStyle

@Composable
fun SubtitleItem(
    subtitles: List<String>,
) {
    val subtitles = if(subtitles.size > 1) subtitles[1].trim() else ""

    val padding = Modifier.fillMaxWidth().padding(
        start = 16.dp,
        top = 24.dp,
        end = 16.dp,
    )

    Text(
        text = subtitles,
        modifier = padding,
        style = captionStyle()
    )
}
