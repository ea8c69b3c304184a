package app.exercise.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A one-line search box with its label and placeholder; each typed text goes to onValueChange. */
@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    placeholderValue: String,
    labelValue: String,
    valueSearch: String,
    onValueChange: (String) -> Unit,
) {
    OutlinedTextField(
        value = valueSearch,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        singleLine = true,
        label = { Text(labelValue) },
        placeholder = { Text(placeholderValue) },
    )
}
