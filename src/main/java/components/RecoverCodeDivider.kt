package components

import androidx.compose.runtime.Composable
import app.ui.util.RecoverAccessDivider

/** The line under a top bar. */
@Composable
fun RecoverCodeDivider() {
    RecoverAccessDivider()
}
