/*
 * Shows a Material 3 alert with a title, a message, and confirm and dismiss text buttons. It draws
 * nothing while isVisible is false.
 */
package app.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A two-button alert, shown while [isVisible]; the buttons' text is in [color]. */
@Composable
fun InfoAlertDialog(
    isVisible: Boolean,
    title: String,
    message: String,
    positiveStr: String,
    positiveAction: () -> Unit,
    negativeStr: String,
    negativeAction: () -> Unit,
    color: Color,
) {
    if (!isVisible) return
    // The dialog stays until the caller sets isVisible to false. Tapping outside it or pressing
    // back runs negativeAction, the same as the dismiss button.
    AlertDialog(
        onDismissRequest = negativeAction,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = positiveAction) { Text(positiveStr, color = color) } },
        dismissButton = { TextButton(onClick = negativeAction) { Text(negativeStr, color = color) } },
    )
}
