/*
 * Shows a full-screen white dialog that presents a QR code. QrDialog uses the caller's visible
 * flag to decide whether the dialog exists and sends every close path to onDismiss. QrContent lays
 * out a toolbar with a close button, a bordered square frame holding the bitmap, and a centered
 * caption below it.
 */
package app.qr.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.proyecto.gymbody.tgcustom.R
import toolbar.ToolbarHeader
import toolbar.ToolbarHeaderData
import app.ui.util.AppUtils

/**
 * The dialog never hides itself. The caller must set visible to false inside onDismiss, or it
 * stays open after a back press, an outside tap or the close button.
 */
@Composable
fun QrDialog(
    visible: Boolean = false,
    qrBitmap: ImageBitmap? = null,
    onDismiss: () -> Unit,
) {
    if (visible) {
        // Turning off usePlatformDefaultWidth removes the platform's default dialog width limit,
        // so QrContent's fillMaxSize can span the whole window.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
            ),
        ) {
            QrContent(onDismiss = onDismiss, qrBitmap = qrBitmap)
        }
    }
}

/**
 * Draws the dialog body. When qrBitmap is null, the bordered frame is still drawn, just empty.
 */
@Composable
fun QrContent(onDismiss: () -> Unit, qrBitmap: ImageBitmap? = null) {
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        val title = stringResource(R.string.txt_code_qr)

        // The close button calls the same onDismiss as the back press and outside tap, so all
        // three close paths behave alike.
        ToolbarHeader(
            ToolbarHeaderData(
                title = title,
                showCloseButton = true,
                backgroundColor = colorResource(R.color.white),
                onCloseClick = onDismiss,
            ),
            0,
        )

        // Adds 76dp of space between the toolbar and the QR frame. The 16dp horizontal padding
        // keeps the caption away from the screen edges.
        Column(
            modifier = Modifier.padding(top = 76.dp).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 172dp frame centers a 140dp image, which leaves (172 - 140) / 2 = 16dp of white
            // margin on each side inside the 1dp border.
            Box(
                modifier = Modifier
                    .size(172.dp)
                    .border(BorderStroke(1.dp, colorResource(R.color.gray_tint_icon)), RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.Center,
            ) {
                if (qrBitmap != null) {
                    // ContentScale.Crop fills the whole 140dp square and trims the longer side of
                    // a non-square bitmap rather than leaving empty bands.
                    Image(
                        bitmap = qrBitmap,
                        contentDescription = null,
                        modifier = Modifier.size(140.dp),
                        contentScale = ContentScale.Crop,
                    )
                }
            }

            // The caption is always shown, whether or not a bitmap is present.
            val textCode = stringResource(R.string.txt_code_qr_used)

            Text(
                text = textCode,
                modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                textAlign = TextAlign.Center,
                style = AppUtils.bodyGray2Style(),
            )
        }
    }
}
