package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.launch
import workout.viewmodel.updateReorderedSuperSerie
import base.BaseActivity
import com.zalnerix.commonfunctions.composable.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import workout.viewmodel.WorkoutViewModel

/**
 * A workout the member sees, as the NavAction hub's OpenWorkoutDetail opens it (the home's
 * training-plan card) with its "workoutId": its rows, the favourite switch and the validation with
 * the perceived effort (WorkoutViewModel); a super-serie opens to put its exercises in another order.
 */
class SeeWorkoutActivity : BaseActivity() {

    val viewModel: WorkoutViewModel by viewModel()

    /** A super-serie put in another order (ReorderableSuperSerieActivity) takes its place in the rows. */
    val superSerieLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val superSerie = result.data?.getSerializableExtra("SUPER_SERIE_ORDERED") as? WorkoutSuperSerieItem
        if (result.resultCode == RESULT_OK && superSerie != null) lifecycleScope.launch { viewModel.updateReorderedSuperSerie(superSerie) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) viewModel.loadWorkoutInfo(intent.getStringExtra("workoutId").orEmpty())
        setContent {
            AppTheme { SeeWorkoutContent(this) }
        }
    }
}
