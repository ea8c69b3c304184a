/*
 * Compose pieces of the program screen: a title row with back, a summary of the program's name and
 * progress, and a spacer after the last week. They hold no state of their own and draw only from
 * their parameters.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.util.AppIcons
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutProgram

/** The program screen's title row, with back. */
@Composable
fun ProgramTitleItem(onBack: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            // With a null description, the icon has no spoken label of its own.
            Icon(imageVector = AppIcons.arrowBackIcon(), contentDescription = null)
        }
        Text(text = stringResource(R.string.txt_program_label), style = AppUtils.titleTextStyle())
    }
}

/** The program's name and how many of its events are done. */
@Composable
fun WorkoutProgramListTop(
    program: WorkoutProgram,
    isOffline: Boolean,
    isReadOnly: Boolean,
    onCreateProgram: (Boolean) -> Unit,
    programId: Long
) {
    // Flattens weeks, then days, then each day's items into one list. For example, two weeks with
    // 3 and 4 events, 5 of them completed, give the progress string 5 and 7.
    val events = program.items.flatMap { week -> week.days.flatMap { it.itemsInDay } }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(text = program.name, style = AppUtils.titleH3Style())
        Text(
            text = stringResource(R.string.txt_program_progress, events.count { it.isCompleted }, events.size),
            style = AppUtils.bodyGrayStyle()
        )
    }
}

/** The space after the last week. */
@Composable
fun EmptyItem() {
    // A fixed 24 dp gap.
    Spacer(modifier = Modifier.height(24.dp))
}
