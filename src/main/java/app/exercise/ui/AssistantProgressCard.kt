/*
 * Compose pieces for the assistant section: a titled wrapper, a clickable progress card filled
 * from AssistantProgressUi, and a fixed-height spinner for the loading state. The caller picks the
 * card or the spinner and passes the accent colour that both use.
 */
package app.exercise.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils
import ui.ClickableCard

/** What the assistant's progress card shows; progress is 0..1 and the bar shows only when showProgress. */
data class AssistantProgressUi(
    val header: String,
    val description: String,
    val percentageLabel: String,
    val jobsLabel: String,
    val showProgress: Boolean,
    val progress: Float,
)

/** The assistant section: its title over its content. */
@Composable
fun AssistantCard(title: String, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Only the title is padded; content fills the full width, so each child must supply its
        // own margins.
        Text(title, modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp), style = AppUtils.titleH4GrayStyle())
        content()
    }
}

/** The tasks done of the assistant's: header, description, percentage, count and the bar in color. */
@Composable
fun AssistantProgressCard(ui: AssistantProgressUi, modifier: Modifier = Modifier, color: Color, onClick: () -> Unit) {
    // The whole card is the tap target, drawn at 5 dp elevation.
    ClickableCard(modifier = modifier.fillMaxWidth(), onClick = onClick, elevation = 5.dp) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(ui.header, style = AppUtils.subtitleStyle())
            Text(ui.description, modifier = Modifier.padding(top = 4.dp), style = AppUtils.captionGrayStyle())
            Row(modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
                // weight(1f) gives the percentage all the width the jobs label leaves, which
                // pushes the count to the end of the row.
                Text(ui.percentageLabel, modifier = Modifier.weight(1f), color = color, style = AppUtils.subtitleStyle())
                Text(ui.jobsLabel, style = AppUtils.captionGrayStyle())
            }
            // With showProgress false nothing takes the bar's place, so the card is 14 dp shorter
            // (8 dp of padding plus the 6 dp bar).
            if (ui.showProgress) {
                LinearProgressIndicator(
                    progress = ui.progress,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp).height(6.dp),
                    color = color
                )
            }
        }
    }
}

/** The assistant card's place while its progress loads. */
@Composable
fun AssistantLoading(color: Color) {
    // A fixed 120 dp full-width box centres the spinner.
    Box(modifier = Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = color)
    }
}
