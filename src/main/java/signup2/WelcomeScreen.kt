/*
 * Draws a stateless welcome screen in Compose. A header box shows a full-width background image
 * with a launcher icon, inflated from a View binding, centered over it. Below it, a column offers
 * a login button for existing users and a sign-up button for new users, separated by a divider.
 * Both buttons only forward to the two callbacks passed in, so the caller owns all navigation.
 */
package signup2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.ui.util.AppUtils
import app.compose.util.ComposeUtils
import app.ui.util.RecoverAccessDivider
import buttons.RecoverAccessButton
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.commonfunctions.databinding.ImageIcLauncherBinding

@Composable
fun WelcomeScreen(
    onClickSignUp: () -> Unit,
    onClickLogin: () -> Unit
) {
    // The outer column fills the screen on a white background, so any space not covered by the
    // header image shows white.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white))
    ) {
        // The box takes its height from the image scaled with FillWidth, so the icon aligned to
        // Center sits over the middle of the image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {

            // Background image
            Image(
                painter = painterResource(id = R.drawable.background_acciona),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // AndroidViewBinding inflates an XML layout inside Compose, and align is available
            // because this call runs in the Box scope.
            AndroidViewBinding(
                ImageIcLauncherBinding::inflate,
                modifier = Modifier.align(Alignment.Center)
            )
        }

        // Auth Collection
        Column(
            verticalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxSize()
        ) {

            // The enclosing column fills the height left below the header and centers this group
            // vertically. The same 16 dp side padding on every child keeps the text, buttons and
            // divider on common left and right edges.
            Text(
                text = stringResource(id = R.string.txt_acciona_already_have_account_question),
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp),
                style = AppUtils.textStyle()
            )

            // Login uses the corporate color as primary and white as secondary, and enabled is
            // fixed to true, so the button always accepts taps.
            RecoverAccessButton(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp
                    ),
                text = stringResource(id = R.string.btn_txt_login),
                primaryColor = AppUtils.resourceColor(R.color.corporate_color),
                secondaryColor = AppUtils.resourceColor(R.color.white),
                onClick = onClickLogin,
                enabled = true
            )

            RecoverAccessDivider(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)
            )

            // This 16 dp top gap is half the 32 dp above the first question.
            Text(
                text = stringResource(id = R.string.txt_acciona_new_user_question),
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    ),
                style = AppUtils.textStyle()
            )

            // Sign-up uses a different helper from login but the same corporate color. Its 16 dp
            // bottom padding is the only bottom padding in the group, keeping the last button off
            // the screen edge.
            ComposeUtils.ButtonWithText(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                textButton = stringResource(id = R.string.txt_sign_up_label),
                color = AppUtils.resourceColor(R.color.corporate_color),
                onClickButton = onClickSignUp,
                enabled = true
            )

        }
    }
}
