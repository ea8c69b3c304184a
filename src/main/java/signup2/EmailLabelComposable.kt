/*
 * Composable label that prefixes the localized email-setting string with an asterisk and a space,
 * drawn in the shared gray body style.
 */
package signup2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

@Composable
fun EmailLabelComposable() {
    val textContent = "* " + stringResource(R.string.txt_acciona_set_email)
    val textStyle = AppUtils.bodyGrayStyle()
    Text(textContent, style = textStyle)
}
