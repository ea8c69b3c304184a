/*
 * Shows a checkbox row for each tag of the activity's filter view model and, on confirm, stores
 * and returns the chosen tags as the new filter. The selection is a remembered SnapshotStateMap
 * keyed by tag id. It starts from the tags the view model's current filter already holds.
 * ToggleTagSelection changes the map and getSelectedTagMap reads it. Confirm builds a
 * FilterConfigData without the tag whose id is "-1". It stores that filter in the view model, sets
 * anySelectionMade, answers RESULT_OK with the filter under "FILTER_CONFIG" and finishes the
 * activity.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.workout.ui2.ToggleTagSelection
import app.workout.ui2.getSelectedTagMap
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import org.koin.androidx.viewmodel.ext.android.getViewModel
import viewmodel.FilterByWorkoutsViewModel

/**
 * The tag picker of the workout filter: each tag with its check ("all tags" excludes the others),
 * and the confirm, which answers the chosen tags as FILTER_CONFIG.
 */
@Composable
fun FilterByWorkoutsContent(activity: FilterByWorkoutsActivity) {
    // remember makes the Koin lookup run once for this composition instead of on every
    // recomposition.
    val viewModel = remember { activity.getViewModel<FilterByWorkoutsViewModel>() }
    val selectedTags = remember {
        // Keyed by tag id, so tags already in the current filter start checked. If filterSelected
        // repeats an id, the map keeps only its last entry.
        mutableStateOf(SnapshotStateMap<String, TagItem>().apply { putAll(viewModel.filterData.filterSelected.map { it.id to it }) })
    }
    Column(modifier = Modifier.padding(16.dp)) {
        // weight with fill = false lets the tag list take only the height it needs, never more
        // than is left. The error text and the button below then stay on screen while the tags
        // scroll.
        Column(modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())) {
            viewModel.tags.forEach { tag ->
                val toggle = ToggleTagSelection(tag, selectedTags)
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth().clickable { toggle() }
                ) {
                    // The check is read from the state map on each recomposition, so a toggle that
                    // changes the map redraws it.
                    Checkbox(checked = getSelectedTagMap(selectedTags).containsKey(tag.id), onCheckedChange = { toggle() })
                    Text(tag.tag)
                }
            }
        }
        // Shown only while the view model's error flag is set; it does not disable the confirm
        // button.
        if (viewModel.responseError.value) Text(stringResource(R.string.txt_generic_error_message), color = Color.Red)
        // Example: with "-1" and "7" selected, the filter holds only tag 7 and anySelectionMade is
        // true. With only "-1" selected, the filter is empty and anySelectionMade is false.
        Button(
            onClick = {
                val filter = FilterConfigData(getSelectedTagMap(selectedTags).values.filter { it.id != "-1" })
                viewModel.filterData = filter
                viewModel.anySelectionMade.set(filter.filterSelected.isNotEmpty())
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("FILTER_CONFIG", filter))
                activity.finish()
            },
            modifier = Modifier.fillMaxWidth()
        ) { Text(stringResource(R.string.btn_txt_confirm)) }
    }
}
