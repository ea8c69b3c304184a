/*
 * Composable label that shows "* " before the localized login-password string, drawn in the shared
 * gray body style like the email labels.
 */
package signup2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

@Composable
fun PasswordRequiredLabel() {
    val labelText = "* " + stringResource(R.string.txt_login_password)
    val labelStyle = AppUtils.bodyGrayStyle()
    Text(labelText, style = labelStyle)
}
