/*
 * Builds the notifications page as one vertical column: a back header, a title, a "mark all as
 * read" button and, when the view model's item list is empty, a placeholder date row plus a
 * no-notifications message. The view model, injected through Koin, supplies both the observed
 * state and the accent color, and it receives the mark-all action. Navigation is left to the
 * caller through onClickBack.
 */
package app.ui.notifications

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.empty.IconTextButton
import app.ui.util.AppUtils
import app.exercise.ui.HeaderAssistant
import app.exercise.ui.HeaderAssistantConfig
import com.proyecto.gymbody.tgcustom.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun NotificationsScreen(
    viewModel: NotificationsViewModel = koinViewModel(),
    onClickBack: () -> Unit,
) {
    // collectAsState recomposes the screen whenever the state flow emits, so a change to items
    // switches the empty branch on or off.
    val uiState by viewModel.state.collectAsState()
    // One accent color is resolved per composition and shared by the button and the date label.
    val mainColor = viewModel.colors.main.toColor()

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // The back arrow only invokes onClickBack. This screen performs no navigation itself.
            HeaderAssistant(
                HeaderAssistantConfig(
                    icon = R.drawable.ic_arrow_left_header,
                    onClick = onClickBack
                )
            )
        }

        Row(modifier = Modifier.fillMaxWidth()) {
            val title = stringResource(R.string.txt_notifications_title)
            Text(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                text = title,
                style = AppUtils.captionTextStyle()
            )
        }

        Row(modifier = Modifier.fillMaxWidth()) {
            val text = stringResource(R.string.txt_mark_all_as_read)
            // Tapping the button forwards to markAllAsRead. Any resulting change reaches the
            // screen through the collected state, not through a return value.
            IconTextButton(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp).fillMaxWidth(),
                icon = painterResource(R.drawable.ic_check_cicle_line),
                text = text,
                color = mainColor,
                onClick = {
                    viewModel.markAllAsRead()
                }
            )
        }

        if (uiState.items.isEmpty()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // With no date or zone passed, DateLabel skips parsing and shows "--".
                DateLabel(color = mainColor)
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                    text = stringResource(R.string.txt_have_not_notifications),
                    style = AppUtils.captionGrayStyle()
                )
            }
        }
    }
}
