/*
 * Draws a Compose TabRow whose tabs come from label and enabled pairs. A tap is only reported
 * through onTabSelected, so the caller must pass the new index back as selected for the highlight
 * to move.
 */
package tabs

import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A row of tabs (label, enabled); [selected] is the shown tab's index. */
@Composable
fun ProfileTabRow(
    modifier: Modifier,
    tabs: List<Pair<String, Boolean>>,
    selected: Int,
    backgroundColor: Color,
    onTabSelected: (Int) -> Unit
) {
    TabRow(selectedTabIndex = selected, modifier = modifier, backgroundColor = backgroundColor, contentColor = Color.White) {
        // Disabled tabs ignore taps.
        tabs.forEachIndexed { index, (label, enabled) ->
            Tab(
                selected = index == selected,
                onClick = { onTabSelected(index) },
                enabled = enabled,
                text = { Text(label) }
            )
        }
    }
}
