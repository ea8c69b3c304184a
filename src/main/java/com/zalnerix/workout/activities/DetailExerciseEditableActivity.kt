/*
 * Shows an editable exercise detail screen whose view model is built from the launching intent's
 * extras.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseActivity
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.commonfunctions.composable.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import utils.getParcelableCompat
import viewmodel.SeriesEditViewModel

class DetailExerciseEditableActivity : BaseActivity() {

    /**
     * Both parameters come from the intent extras: the parcelable exercise, and an origin from
     * WorkoutMobileOrigin.getType. With no extras, both arguments become null. With extras but no
     * origin key, getInt returns 0, so getType receives 0.
     */
    val viewModel: SeriesEditViewModel by viewModel {
        parametersOf(
            intent.extras?.getParcelableCompat(
                "EXERCISE_SELECTED_KEY",
                WorkoutExerciseItem::class.java
            ),
            WorkoutMobileOrigin.getType(intent.extras?.getInt("WORKOUT_ORIGIN_ID_KEY"))
        )
    }

    /**
     * This launcher is registered with an empty callback, so any result it returns is not read
     * here.
     */
    val exerciseEditLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme { DetailExerciseEditableContent(this) }
        }
    }

}
