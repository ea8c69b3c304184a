/*
 * Shows a progress dialog while a sync runs. When syncInProgress is true it opens a dialog with a
 * light gray rounded card holding a spinner tinted with color and a localized sync message. When
 * the flag is false nothing is composed, so the dialog disappears on the next recomposition.
 */
package app.workout.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.proyecto.gymbody.tgcustom.R

@Composable
fun SyncProgress(
    syncInProgress: Boolean,
    color: Color
) {

    if (syncInProgress) {
        // The empty onDismissRequest ignores back presses and outside taps, so only the caller
        // setting syncInProgress to false closes the dialog.
        Dialog(onDismissRequest = {}) {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(id = R.color.background_item_light_gray)),
                contentAlignment = Alignment.Center
            ) {
                // The 48dp vertical padding sets the card's height around its content; its width
                // wraps the widest child.
                Column(
                    modifier = Modifier.padding(vertical = 48.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The bottom padding leaves 16dp between the spinner and the message.
                    CircularProgressIndicator(
                        modifier = Modifier.padding(bottom = 16.dp),
                        color = color
                    )
                    Text(
                        text = stringResource(id = R.string.txt_sync_in_progress),
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                }
            }
        }
    }

}
