package app.center.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.proyecto.gymbody.tgcustom.R

/** A one-line search field; [label] is shown above the text when not empty. */
@Composable
fun TextFieldSearch(
    modifier: Modifier,
    label: String,
    value: String,
    placeHolder: String,
    onValueChange: (String) -> Unit
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        singleLine = true,
        label = if (label.isEmpty()) null else ({ Text(label) }),
        placeholder = { Text(placeHolder) }
    )
}

/** The line under a search field. */
@Composable
fun DividerSpacer() {
    Divider(color = colorResource(R.color.gray))
}
