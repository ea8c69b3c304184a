/*
 * Draws a tab row with the description tab selected at index 0, plus a second tab with an empty
 * label and a false flag. Tab clicks go to NoOpIntAction, so the selection never changes.
 */
package alrelia.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R
import app.exercise.ui.TabRow

@Composable
fun DescriptionTabsItem(
    tabColor: Color,
) {
    val modifier = Modifier.padding(top = 16.dp)
    Row(modifier = modifier) {
        val tabLabels = listOf(
            stringResource(R.string.txt_description) to true,
            "" to false,
        )
        TabRow(
            listTabs = tabLabels,
            selectedIndex = 0,
            color = tabColor,
            onClickTab = NoOpIntAction,
        )
    }
}
