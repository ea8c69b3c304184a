package app.restTime

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.proyecto.gymbody.tgcustom.R

// The QR icon stays in the layout but is hidden while the QR action is disabled.
@Composable
fun QrIconContent(config: SessionConfig) {
    // Tint is fixed black here, while the history icon in the top bar takes its colour from the
    // caller.
    Icon(
        painter = painterResource(R.drawable.ic_qr),
        contentDescription = null,
        modifier = Modifier.alpha(if (config.isQrEnabled) 1.0f else 0f),
        tint = colorResource(R.color.black)
    )
}
