package app.exercise.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
) {
    Column(modifier = modifier) {
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = value,
            onValueChange = callback,
            isError = isError,
            singleLine = true,
            label = label,
        )
        supportingText()
    }
}
