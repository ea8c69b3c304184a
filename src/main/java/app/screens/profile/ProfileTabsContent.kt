/*
 * Builds a lazy-list item that shows a caption title above a two-tab row. The selected tab is kept
 * in a MutableState that the caller owns. The row reads selectedTabState.value, and a tap writes
 * the new value back through onTabSelected. The row then recomposes with the new selection, and
 * any other code holding the same state sees the change.
 */
package app.screens.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R
import tabs.ProfileTabRow
import app.ui.util.AppUtils.captionStyle

/**
 * The title gets margins from resources on all four sides, and an 8 dp spacer separates it from
 * the tab row, which is inset 16 dp horizontally. The two tabs are the progress and activity
 * strings, each paired with true.
 */
fun ProfileTabsContent(
    title: String,
    containerColor: Color,
    selectedTabState: MutableState<Int>
): @Composable LazyItemScope.() -> Unit = {
    Text(
        text = title,
        modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.margin_vertical),
                bottom = dimensionResource(R.dimen.margin_general_low),
                start = dimensionResource(R.dimen.margin_left),
                end = dimensionResource(R.dimen.margin_right)
            ),
        style = captionStyle()
    )
    Spacer(modifier = Modifier.height(8.dp))
    ProfileTabRow(
        modifier = Modifier.padding(horizontal = 16.dp),
        tabs = listOf(
            stringResource(R.string.txt_tab_profile_progress) to true,
            stringResource(R.string.txt_tab_profile_activity) to true
        ),
        selected = selectedTabState.value,
        backgroundColor = containerColor,
        onTabSelected = { selectedTabState.value = it }
    )
}
