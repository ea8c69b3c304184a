/*
 * Three LiveData of BraveVanListViewModel drive the screen: the task list and the percentage are
 * read through observeAsState for the Compose list, while inductionCompletedLiveData is observed
 * with a plain Observer that ends the activity. onCreate registers that observer, then asks the
 * view model for the actions, and only then sets the content. The cancel button itself never
 * finishes the activity; closing goes through inductionCompletedLiveData.
 */
package com.zalnerix.bravevan.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import app.ui.util.AppUtils
import base.BaseActivity
import bravevan.viewmodels.BraveVanListViewModel
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanActionType
import com.zalnerix.commonfunctions.composable.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The onboarding assistant (extra inductionConfigData): the member's induction tasks, how much of
 * them is done, and turning the assistant off, which closes it.
 */
class BraveVanActivity : BaseActivity() {
    /**
     * Koin supplies the view model lazily, on first access in onCreate.
     */
    private val viewModel: BraveVanListViewModel by viewModel()

    /**
     * Only a true value finishes the activity; false and null keep the screen open.
     */
    private val inductionCompletedObserver = Observer<Boolean> { completed ->
        if (completed == true) finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.inductionCompletedLiveData.observe(this, inductionCompletedObserver)
        // Runs on each onCreate, so a recreated activity requests the actions again.
        viewModel.requestBraveVanActions()
        setContent {
            AppTheme {
                val tasks by viewModel.actionsLiveData.observeAsState()
                val percentage by viewModel.actionsPercentageLiveData.observeAsState()
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    item {
                        Text(
                            stringResource(R.string.txt_assistant_title),
                            modifier = Modifier.padding(16.dp),
                            style = AppUtils.primaryTextStyle()
                        )
                        // observeAsState starts at null, so the percentage line is hidden until
                        // the first value arrives.
                        percentage?.let {
                            Text(
                                stringResource(R.string.txt_assistant_percentage, it),
                                modifier = Modifier.padding(horizontal = 16.dp),
                                style = AppUtils.bodyTextStyle()
                            )
                        }
                    }
                    // A null list, before loading, renders no rows.
                    items(tasks.orEmpty()) { task ->
                        Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                            Text(task.name.orEmpty(), modifier = Modifier.weight(1f), style = AppUtils.bodyTextStyle())
                            // Any state other than ACTION_PERFORMED's id, null included, shows as
                            // pending.
                            Text(
                                stringResource(
                                    if (task.state == BraveVanActionType.ACTION_PERFORMED.id) R.string.txt_assistant_task_done
                                    else R.string.txt_assistant_task_pending
                                ),
                                style = AppUtils.captionGrayStyle()
                            )
                        }
                    }
                    item {
                        TextButton(onClick = { viewModel.cancelBraveVan() }, modifier = Modifier.padding(16.dp)) {
                            Text(stringResource(R.string.btn_assistant_cancel))
                        }
                    }
                }
            }
        }
    }
}
