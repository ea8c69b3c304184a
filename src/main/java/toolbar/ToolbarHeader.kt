/*
 * Draws a fixed 56 dp Compose header from ToolbarHeaderData. A Box filled with the background
 * colour holds the centred title. When showCloseButton is set, it also holds a back-arrow
 * IconButton at the start that calls onCloseClick.
 */
package toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.util.AppIcons
import app.ui.util.AppUtils

data class ToolbarHeaderData(
    val title: String,
    val showCloseButton: Boolean,
    val backgroundColor: Color,
    val onCloseClick: () -> Unit,
)

/** A 56 dp header: the centred title and, when asked for, a close button on the left. */
@Composable
fun ToolbarHeader(data: ToolbarHeaderData, elevation: Int = 0) {
    /**
     * The shadow is applied before the background, so elevation 0 draws no shadow and larger
     * values cast one under the coloured box.
     */
    Box(
        modifier = Modifier.fillMaxWidth().height(56.dp).shadow(elevation.dp).background(data.backgroundColor),
    ) {
        if (data.showCloseButton) {
            IconButton(onClick = data.onCloseClick, modifier = Modifier.align(Alignment.CenterStart)) {
                Icon(AppIcons.arrowBackIcon(), contentDescription = null)
            }
        }
        // The title is centred across the whole width, not in the space after the button.
        Text(text = data.title, style = AppUtils.titleTextStyle(), modifier = Modifier.align(Alignment.Center))
    }
}
