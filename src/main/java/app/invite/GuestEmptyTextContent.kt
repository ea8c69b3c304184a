/*
 * Draws a full-width tappable bar with the info text at the start and a trailing icon, both in the
 * content colour over the given background.
 */
package app.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils.defaultTextStyle

/** The invite bar: the info text and the external-link icon on the center's colour; a tap runs onClickAction. */
@Composable
fun GuestEmptyTextContent(
    infoText: String,
    urlImage: Painter,
    backgroundColor: Color,
    contentColor: Color,
    onClickAction: () -> Unit,
) {
    // The background is applied before clickable and padding, so the colour and the tap area both
    // cover the whole bar, including its 16 dp by 20 dp padding.
    Row(
        modifier = Modifier.fillMaxWidth().background(backgroundColor).clickable { onClickAction() }
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A weight of 1 lets the text take all the width the icon leaves, so long text wraps and
        // the icon stays at the end.
        Text(text = infoText, modifier = Modifier.weight(1f), style = defaultTextStyle().copy(color = contentColor))
        Icon(painter = urlImage, contentDescription = null, tint = contentColor, modifier = Modifier.size(24.dp))
    }
}
