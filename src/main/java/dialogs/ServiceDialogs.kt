/*
 * Compose alert dialogs for the service screens, each drawn only while show is true. The accent
 * colour travels as a Long and is turned back into a Compose Color through its unsigned bits. The
 * last overload turns a Color into that Long with value.toLong() so it can reuse the first
 * ConfirmDialog, and the round trip keeps every bit.
 */
package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A message with one button; [color] is the packed Compose colour of the button text. */
@Composable
fun InfoDialog(show: Boolean, title: String, message: String, buttonText: String, color: Long, onClick: () -> Unit) {
    // Returning early puts nothing into composition, so the caller hides the dialog by setting
    // show to false; tapping outside also calls onClick.
    if (!show) return
    AlertDialog(
        onDismissRequest = onClick,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onClick) { Text(buttonText, color = Color(color.toULong())) } },
    )
}

/** A question with confirm and cancel; an empty [cancelText] shows no cancel button. */
@Composable
fun ConfirmDialog(
    show: Boolean,
    title: String,
    message: String,
    confirmText: String,
    cancelText: String,
    color: Long,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // Tapping outside or pressing back runs onCancel, even when no cancel button is shown.
    if (!show) return
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText, color = Color(color.toULong())) } },
        dismissButton = if (cancelText.isEmpty()) null else {
            { TextButton(onClick = onCancel) { Text(cancelText) } }
        },
    )
}

/** Two ways forward and a cancel. */
@Composable
fun ChoiceDialog(
    show: Boolean,
    title: String,
    message: String,
    firstButtonText: String,
    secondButtonText: String,
    color: Long,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    cancelText: String,
    onCancel: () -> Unit,
) {
    if (!show) return
    // Both forward buttons share the confirm slot and the accent colour. Unlike ConfirmDialog, the
    // cancel button here is shown even when its text is empty.
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = {
            TextButton(onClick = onFirstClick) { Text(firstButtonText, color = Color(color.toULong())) }
            TextButton(onClick = onSecondClick) { Text(secondButtonText, color = Color(color.toULong())) }
        },
        dismissButton = { TextButton(onClick = onCancel) { Text(cancelText) } },
    )
}

/** [ConfirmDialog] as the cancel screen names its parts: the positive button confirms. */
@Composable
fun ConfirmDialog(
    onClickNegative: () -> Unit,
    onClickPositive: () -> Unit,
    titlePositive: String,
    text: String,
    btnTextPositive: String,
    btnTextNegative: String,
    statusBarColor: Color,
    show: Boolean,
) = ConfirmDialog(show, titlePositive, text, btnTextPositive, btnTextNegative, statusBarColor.value.toLong(),
    onClickPositive, onClickNegative)
