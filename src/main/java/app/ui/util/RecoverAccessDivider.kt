package app.ui.util

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.proyecto.gymbody.tgcustom.R

/** The light gray 1dp line between rows and sections; [modifier] may inset or size it. */
@Composable
fun RecoverAccessDivider(modifier: Modifier = Modifier) {
    Divider(modifier = modifier, color = colorResource(R.color.gray))
}
