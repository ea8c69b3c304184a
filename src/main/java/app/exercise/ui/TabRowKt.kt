/*
 * Renders a horizontally scrolling tab row from (title, enabled) pairs and reports clicks by index
 * to onClickTab. The caller owns selection: selectedIndex is only read here, so the highlight
 * moves only after the caller passes a new index.
 */
package app.exercise.ui

import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.proyecto.gymbody.tgcustom.R
import app.ui.util.AppUtils.currentExtendedTypography

@Composable
fun TabRow(
    modifier: Modifier = Modifier,
    listTabs: List<Pair<String, Boolean>>,
    selectedIndex: Int,
    color: Color,
    onClickTab: (Int) -> Unit,
) {
    // Zero edge padding puts the first tab flush with the row start; the background stays white
    // while color tints the selected tab.
    ScrollableTabRow(
        modifier = modifier,
        selectedTabIndex = selectedIndex,
        backgroundColor = Color.White,
        contentColor = color,
        edgePadding = 0.dp,
        tabs = {
            listTabs.forEachIndexed { index, titleTab ->
                Tab(
                    selected = index == selectedIndex,
                    onClick = { onClickTab(index) },
                    enabled = titleTab.second,
                    text = {
                        Text(
                            text = titleTab.first,
                            style = currentExtendedTypography(),
                        )
                    },
                    selectedContentColor = color,
                    unselectedContentColor = Color(
                        ContextCompat.getColor(
                            LocalContext.current,
                            if (titleTab.second) {
                                // Enabled tabs show text_gray_2 when not selected; disabled ones,
                                // which ignore clicks, use gray.
                                R.color.text_gray_2
                            } else {
                                R.color.gray
                            },
                        ),
                    ),
                )
            }
        },
    )
}
