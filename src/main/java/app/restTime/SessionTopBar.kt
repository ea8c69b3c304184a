/*
 * Builds the session screen's top app bar from a SessionConfig, which supplies the title,
 * background color, enabled flags and click callbacks. Three weighted slots hold the back button,
 * a centered title, and the history and QR buttons. Disabled right-side icons are drawn at zero
 * alpha instead of being removed. They keep their width, so the title does not shift.
 */
package app.restTime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

/**
 * iconColor tints only the history icon. The back icon uses a fixed gray tint, and QrIconContent
 * uses a fixed black one.
 */
@Composable
fun SessionTopBar(
    config: SessionConfig,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    iconColor: Color,
    modifier: Modifier = Modifier
) {
    // A null backgroundColor in the config falls back to the gray color resource.
    TopAppBar(
        modifier = modifier.fillMaxWidth(),
        backgroundColor = config.backgroundColor ?: colorResource(R.color.gray),
        elevation = elevation
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights 1, 2 and 1 across the three slots give the title half of the available
            // width. For example, 360dp splits into 90, 180 and 90.
            Row(modifier = Modifier.weight(1f)) {
                Spacer(modifier = Modifier.width(16.dp))
                IconButton(onClick = { config.onClickBack() }) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_left_back),
                        contentDescription = null,
                        tint = colorResource(R.color.gray_tint_icon)
                    )
                }
                // Invisible copy of the back icon, only reserves its width.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_left_back),
                    contentDescription = null,
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.distance_switch_to_header))
                        .alpha(0f),
                    tint = colorResource(R.color.gray_tint_icon)
                )
            }
            // A null title shows as empty text. A longer title wraps to at most two lines and ends
            // with an ellipsis.
            Text(
                text = config.title.orEmpty(),
                modifier = Modifier.weight(2f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppUtils.titleTextStyle()
            )
            Row(modifier = Modifier.weight(1f)) {
                // While disabled, the button ignores taps, and its zero-alpha icon still reserves
                // its width in the slot.
                IconButton(
                    onClick = config.onClickHistory,
                    enabled = config.isHistoryEnabled
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_history),
                        contentDescription = null,
                        modifier = Modifier.alpha(if (config.isHistoryEnabled) 1.0f else 0f),
                        tint = iconColor
                    )
                }
                IconButton(
                    onClick = config.onClickQr,
                    enabled = config.isQrEnabled
                ) {
                    // QrIconContent hides itself with the same zero-alpha rule based on
                    // isQrEnabled, matching this button's enabled flag.
                    QrIconContent(config)
                }
                // Mirrors the 16dp spacer at the left edge.
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}
