package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseActivity
import com.zalnerix.commonfunctions.composable.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import workout.viewmodel.WorkoutViewModel

/**
 * A workout the member sees, as the NavAction hub's OpenWorkoutDetail opens it (the home's
 * training-plan card) with its "workoutId": its rows, the favourite switch and the validation with
 * the perceived effort (WorkoutViewModel).
 */
class SeeWorkoutActivity : BaseActivity() {

    val viewModel: WorkoutViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) viewModel.loadWorkoutInfo(intent.getStringExtra("workoutId").orEmpty())
        setContent {
            AppTheme { SeeWorkoutContent(this) }
        }
    }
}
