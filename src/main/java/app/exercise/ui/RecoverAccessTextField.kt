/*
 * Puts an outlined single-line field and the caller's supporting content in one column, so a
 * caller lays out both with one modifier.
 */
package app.exercise.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.foundation.layout.fillMaxWidth

/** The outlined one-line text field of the forms, with its helper or error text under it. */
@Composable
fun RecoverAccessTextField(
    modifier: Modifier = Modifier,
    value: String,
    isError: Boolean = false,
    callback: (String) -> Unit,
    label: (@Composable () -> Unit)? = null,
    supportingText: @Composable () -> Unit = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // The caller's modifier sizes and places the column, and the field inside always fills the
    // column's width.
    Column(modifier = modifier) {
        // Each edit goes straight to callback. The field shows only the value passed in, so the
        // caller must store the new text or typing will not appear.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = value,
            onValueChange = callback,
            isError = isError,
            singleLine = true,
            label = label,
            visualTransformation = visualTransformation,
            trailingIcon = trailingIcon,
        )
        // This is drawn after the field, so helper or error text sits below it. By default it
        // draws nothing.
        supportingText()
    }
}
