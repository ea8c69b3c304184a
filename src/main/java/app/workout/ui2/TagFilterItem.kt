/*
 * Composable top bar titled with the filter-by text and a white navigation icon, whose click runs
 * ClearAndDismissAction built from onTagsChanged and tagsState.
 */
package app.workout.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.workout.tags.TagItem

@Composable
fun TagFilterItem(
    tagsState: MutableState<SnapshotStateMap<String, TagItem>>,
    onTagsChanged: () -> Unit
) {
    TopAppBar(
        RecoverAccessTopBarConfig(
            title = stringResource(R.string.btn_txt_filter_by),
            hasNavigationIcon = true,
            onClickNavigation = remember(tagsState, onTagsChanged) {
                // Keyed on both arguments, remember builds a new action only when the state holder
                // or the callback changes, so recompositions reuse the same click handler.
                ClearAndDismissAction(onTagsChanged, tagsState)
            },
            colorNav = colorResource(R.color.white)
        ),
        0.dp
    )
}
