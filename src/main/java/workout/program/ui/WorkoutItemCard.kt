/*
 * Draws one program event as a tappable card. The title fills the row, and an optional status icon
 * sits at its end. A tap hands this same event back through onClickEvent.
 */
package workout.program.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils.bodyTextStyle
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import ui.ClickableCard

/** An event of a program's day: its title, and a mark when it is done or cancelled. */
@Composable
fun WorkoutItemCard(
    modifier: Modifier = Modifier,
    eventInProgram: WorkoutItemInProgram,
    onClickEvent: (WorkoutItemInProgram) -> Unit,
    timeZoneData: TimeZoneData,
    formatDate: String
) {
    // The lambda captures eventInProgram, so a tap always reports the event this card was composed
    // with.
    ClickableCard(modifier = modifier, onClick = { onClickEvent(eventInProgram) }, elevation = 2.dp) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title whatever width the 24 dp icon leaves.
            Text(text = eventInProgram.title, modifier = Modifier.weight(1f), style = bodyTextStyle())
            // Completed is checked first, so an event flagged both completed and cancelled shows
            // the green check; with neither flag set, no icon is drawn.
            val mark = when {
                eventInProgram.isCompleted -> R.drawable.ic_check_circle_green
                eventInProgram.isCancelled -> R.drawable.ic_canceled_red
                else -> null
            }
            // Color.Unspecified keeps the drawable's own colours. The null contentDescription
            // leaves the status unannounced by screen readers.
            mark?.let { Icon(painter = painterResource(it), contentDescription = null, tint = Color.Unspecified, modifier = Modifier.size(24.dp)) }
        }
    }
}
