/*
 * Composable label that shows "* " before the localized email string, drawn in the shared gray
 * body style.
 */
package signup2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

@Composable
fun EmailRequiredLabel() {
    val labelText = "* " + stringResource(R.string.txt_email)
    val labelStyle = AppUtils.bodyGrayStyle()
    Text(labelText, style = labelStyle)
}
