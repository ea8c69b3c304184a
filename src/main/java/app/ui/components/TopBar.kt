/*
 * Describes and draws a screen's top bar. TopBarData carries the title, whether a back arrow
 * shows, the arrow's click action and the bar colour, and TopBar lays them out in a 56dp row.
 * ToolbarData, TopBarIcon and Toolbar are other names that lead to the same TopBar, so they all
 * draw the same bar.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.util.AppIcons
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

/** What a screen's top bar shows: a title and, when [showBackButton], a back arrow. */
data class TopBarData(
    val title: String,
    val showBackButton: Boolean,
    val onBackClick: () -> Unit,
    val backgroundColor: Color,
)

/**
 * An alias, not a new type: a ToolbarData value is a TopBarData.
 */
typealias ToolbarData = TopBarData

/** A 56dp bar with the back arrow at the start and the title after it. */
@Composable
fun TopBar(data: TopBarData) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(data.backgroundColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When showBackButton is false, onBackClick is never used.
        if (data.showBackButton) {
            IconButton(onClick = data.onBackClick) {
                Icon(
                    imageVector = AppIcons.arrowBackIcon(),
                    contentDescription = null,
                    tint = colorResource(R.color.corporate_text_color)
                )
            }
        }
        // The start padding is 16dp only when there is no arrow, because the arrow's IconButton
        // already spaces the title from the edge. The title stays on one line and ends in an
        // ellipsis when it is too long.
        Text(
            text = data.title,
            modifier = Modifier.padding(start = if (data.showBackButton) 0.dp else 16.dp, end = 16.dp),
            style = AppUtils.titleTextStyle(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun TopBarIcon(data: TopBarData) = TopBar(data)

@Composable
fun Toolbar(data: ToolbarData) = TopBar(data)
