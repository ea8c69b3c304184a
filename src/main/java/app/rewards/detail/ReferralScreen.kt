/*
 * Renders a referral screen with a back-navigating top bar, a scrollable centred body and a bottom
 * button that opens the referral link. The body shows the referral name, two label/value pairs and
 * a QR image decoded from Base64 into an ImageBitmap before layout. All content comes from the
 * nullable ReferralData argument, so a null value gives an empty title, no QR image and a button
 * whose click does nothing. Button colours come from a SettingsRepository obtained through Koin.
 */
package app.rewards.detail

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.components.ButtonState
import components.PrimaryButton
import repository.SettingsRepository
import app.ui.components.QrImage
import app.ui.components.TopBar
import app.ui.components.TopBarData
import app.ui.util.AppUtils.bodyTextStyle
import app.ui.util.AppUtils.titleTextStyle
import app.ui.util.AppUtils.valueTextStyle
import app.ui.util.openUrl
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import org.koin.compose.koinInject

@Composable
fun ReferralScreen(
    onBackClick: () -> Unit,
    data: ReferralData?,
) {
    // The injected repository is used only for the bottom button's primary and secondary colours.
    val colors: SettingsRepository = koinInject()
    // Read during composition because the onClick lambda runs outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current

    // qrBitmap is null when data or qrCode is null or when BitmapFactory cannot decode the bytes
    // as an image. Malformed Base64 makes Base64.decode throw IllegalArgumentException during
    // composition.
    val referralTitle = data?.nameReferral.orEmpty()
    // The QR code arrives as a Base64-encoded image
    val qrBitmap = data?.qrCode?.let { encoded ->
        Base64.decode(encoded, Base64.DEFAULT)
            .let { bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.size) }
            ?.asImageBitmap()
    }

    // Scaffold passes paddingValues to the content so the body sits between the top bar and the
    // bottom button area.
    Scaffold(
        topBar = {
            TopBar(
                data = TopBarData(
                    title = stringResource(id = R.string.txt_invitation),
                    showBackButton = true,
                    onBackClick = onBackClick,
                    backgroundColor = colorResource(id = R.color.white),
                ),
            )
        },
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = colorResource(id = R.color.gray)),
            ) {
                // The state is fixed at ENABLED, so the button is tappable even when there is no
                // link; if data or qrCodeLink is null, the click does nothing.
                PrimaryButton(
                    modifier = Modifier.padding(16.dp),
                    text = stringResource(id = R.string.txt_referrals_share_qr),
                    backgroundColor = colors.colors.primaryColor(),
                    contentColor = colors.colors.secondaryColor(),
                    state = ButtonState.ENABLED,
                    onClick = {
                        data?.qrCodeLink?.let { link -> openUrl(context, link) }
                    },
                )
            }
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(color = Color.White)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = referralTitle, style = titleTextStyle())
            // Centres the two label/value groups across the full width, 32.dp apart.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                Row {
                    Text(
                        text = stringResource(id = R.string.txt_referrals_uses),
                        style = bodyTextStyle(),
                    )
                    // Fixed text that does not come from data; its leading space separates it from
                    // the label.
                    Text(text = " 1", style = valueTextStyle())
                }
                Spacer(modifier = Modifier.width(32.dp))
                Row {
                    // The appended space separates the label from its value, as the leading space
                    // does in the group above.
                    Text(
                        text = stringResource(id = R.string.txt_referrals_expired_date) + " ",
                        style = bodyTextStyle(),
                    )
                    // The value is a constant string resource, not a date taken from data.
                    Text(
                        text = stringResource(id = R.string.btn_txt_no),
                        style = valueTextStyle(),
                    )
                }
            }
            // When no bitmap could be produced, the QR slot is left out and the info text follows
            // the label/value row directly.
            if (qrBitmap != null) {
                QrImage(
                    size = 300,
                    bitmap = qrBitmap,
                )
            }
            // Filling the width lets TextAlign.Center centre the wrapped lines within the 24.dp
            // horizontal insets.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
                    .padding(horizontal = 24.dp),
                text = stringResource(id = R.string.txt_referrals_qr_info),
                textAlign = TextAlign.Center,
                style = bodyTextStyle(),
            )
        }
    }
}
