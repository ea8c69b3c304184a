/*
 * Composable label that puts an asterisk directly before the localized email string, in the shared
 * gray body style. Unlike the other asterisk labels here, it adds no space.
 */
package signup2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

@Composable
fun EmailAsteriskLabel() {
    val labelText = "*" + stringResource(R.string.txt_email)
    val labelStyle = AppUtils.bodyGrayStyle()
    Text(labelText, style = labelStyle)
}
