/*
 * Shows a tag filter screen, seeds its view model from the FILTER_CONFIG extra before composing,
 * and then loads the tags.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.viewModelScope
import base.BaseActivity
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import com.zalnerix.commonfunctions.composable.AppTheme
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.getParcelableExtraCompat
import viewmodel.FilterByWorkoutsViewModel

class FilterByWorkoutsActivity : BaseActivity() {

    private val viewModel: FilterByWorkoutsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, the view model keeps its defaults. With it, anySelectionMade is true
        // only when filterSelected has entries.
        intent.getParcelableExtraCompat("FILTER_CONFIG", FilterConfigData::class.java)
            ?.let { data ->
                viewModel.run {
                    filterData = data
                    anySelectionMade.set(data.filterSelected.isNotEmpty())
                }
            }
        setContent {
            AppTheme { FilterByWorkoutsContent(this) }
        }
        // The label is read on the main thread and passed into the coroutine. The launch runs
        // again on every onCreate, such as after a rotation.
        val allTags = getString(R.string.txt_all_tags)
        viewModel.viewModelScope.launch { viewModel.loadTags(allTags) }
    }

}
