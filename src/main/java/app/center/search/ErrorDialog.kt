/*
 * Shows a Material alert dialog only while its error flag is set, routing the confirm button and
 * any outside dismissal to one callback and the cancel button to another.
 */
package app.center.search

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * An error's dialog while [error] holds: [title] in [background], [message], confirm closes it
 * ([onDismissed]) and cancel leaves ([onForceExitClick]).
 */
@Composable
fun ErrorDialog(
    error: Boolean,
    title: String,
    message: String,
    confirmTextKey: String,
    cancelTextKey: String,
    background: Color,
    onDismissed: () -> Unit,
    onForceExitClick: () -> Unit,
) {
    // A false flag draws nothing, so the dialog stays up until the caller sets the flag back to
    // false, typically inside onDismissed.
    if (!error) return
    // onDismissRequest (back press or tap outside) shares onDismissed with the confirm button, so
    // only the cancel button reaches onForceExitClick.
    AlertDialog(
        onDismissRequest = onDismissed,
        title = { Text(text = title, color = background) },
        text = { Text(text = message) },
        confirmButton = { TextButton(onClick = onDismissed) { Text(confirmTextKey) } },
        dismissButton = { TextButton(onClick = onForceExitClick) { Text(cancelTextKey) } },
    )
}
