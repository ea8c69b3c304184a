/*
 * Loads the self-assigned workouts and lists them as tappable names, the list's workouts first and
 * then myWorkouts. A generic error text is drawn when the view model's error flag is set. A tap
 * goes through a NavActionHandler, asking it to open the workout detail by the item's id.
 */
package com.zalnerix.workout.activities

import action.NavAction
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.NavActionHandler
import base.BaseActivity
import com.zalnerix.commonfunctions.composable.AppTheme
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.AppViewModel
import workouteditor.SelfAssignedWorkoutViewModel

/**
 * The workouts the member may choose from, as the home's training-plan card opens it
 * (NavAction.OpenSelfAssignedWorkouts): the center's workouts, then the member's own. A tap opens
 * the workout through the hub's OpenWorkoutDetail.
 */
class SelfAssignedWorkoutListActivity : BaseActivity() {

    val viewModel: SelfAssignedWorkoutViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including after a configuration change; SeeWorkoutActivity, by
        // contrast, loads only when there is no saved state.
        viewModel.loadWorkouts()
        // AppViewModel is constructed directly with a Koin-provided argument, not taken from the
        // view model store, so it is not kept when the activity is recreated.
        val onNavAction = NavActionHandler(this, AppViewModel(get()))
        setContent {
            AppTheme {
                val list by viewModel.list.collectAsState()
                val error by viewModel.error.collectAsState()
                if (error) Text(getString(com.proyecto.gymbody.tgcustom.R.string.txt_generic_error_message), Modifier.padding(16.dp))
                LazyColumn {
                    // A null list gives no rows. Once loaded, the two lists are joined in order:
                    // for example, 2 workouts and 1 own workout give 3 rows, with the own workout
                    // last.
                    items(list?.let { it.workouts + it.myWorkouts }.orEmpty()) { item ->
                        Text(item.name, Modifier.fillMaxWidth().clickable { onNavAction(NavAction.OpenWorkoutDetail(item.id)) }.padding(16.dp))
                    }
                }
            }
        }
    }
}
