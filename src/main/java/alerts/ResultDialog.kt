/*
 * Shows an outcome in a Compose `AlertDialog`: the title in the colour of `type`, then the message
 * and, if one is given, a question. The confirm button is always shown. The dismiss button appears
 * only when both its text and its callback are given. The dialog never hides itself; the caller
 * owns `show` and must set it to false, for example in `onDismiss` or `onConfirm`.
 */
package alerts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Each outcome fixes the title's colour: green for success, red for error.
 */
enum class ResultDialogType(val color: Color) {
    SUCCESS(Color(0xFF2E7D32)),
    ERROR(Color(0xFFC62828)),
}

/** The outcome of an action, with an optional question below the message and up to two answers. */
@Composable
fun ResultDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    title: String,
    type: ResultDialogType,
    message: String,
    question: String,
    confirmText: String,
    onConfirm: () -> Unit,
    cancelText: String? = null,
    onCancel: (() -> Unit)? = null,
) {
    // When `show` is false, nothing is composed at all.
    if (!show) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title, color = type.color) },
        text = {
            Column {
                Text(message)
                // An empty question is not shown, so the message stands alone with no gap below
                // it.
                if (question.isNotEmpty()) Text(question, modifier = Modifier.padding(top = 8.dp))
            }
        },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        dismissButton = if (cancelText == null || onCancel == null) null else {
            { TextButton(onClick = onCancel) { Text(cancelText) } }
        },
    )
}
