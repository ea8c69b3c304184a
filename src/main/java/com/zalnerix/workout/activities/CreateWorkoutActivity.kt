/*
 * Hosts the workout-creation screen by handing itself to CreateWorkoutContent, which can reach the
 * public view model and launchers. Results from the exercise picker, super-serie editor and filter
 * screen go to the view model, while two launchers close this screen when their child answers
 * RESULT_OK. Photo picking is chained: the permission launcher opens the image picker only after
 * both permissions are granted, and the picked value is stored in viewModel.photo.
 */
package com.zalnerix.workout.activities

import android.Manifest
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseActivity
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.commonfunctions.composable.AppTheme
import commonresult.CommonResultContract
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewmodel.CreateWorkoutViewModel
import workoutresult.WorkoutResultContract

class CreateWorkoutActivity : BaseActivity() {

    var exerciseItem: WorkoutExerciseItem? = null
    var superSerieItem: WorkoutSuperSerieItem? = null

    /**
     * Koin creates the view model on first access and passes it the localized txt_my_session
     * string as its parameter.
     */
    val viewModel: CreateWorkoutViewModel by viewModel {
        parametersOf(getString(R.string.txt_my_session))
    }

    /**
     * Launchers are registered in property initializers because AndroidX requires registration
     * before the activity is started.
     */
    val exerciseSelectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onExerciseSelected(it)
        }

    val superSerieLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onSuperSerieEdited(it)
        }

    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            finish()
        }
    }

    val filterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onFilterResult(it)
        }

    val confirmLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) finish()
    }

    /**
     * A null result, as when the picker is cancelled, leaves the current photo unchanged.
     */
    val tagsLauncher = registerForActivityResult(WorkoutResultContract()) { uri ->
        uri?.let {
            viewModel.photo.value = it
        }
    }

    val permissionLauncher =
        registerForActivityResult(CommonResultContract()) {
            // A permission that is missing from the map reads as null, which fails the == true
            // test, so the picker is not opened.
            if (it[Manifest.permission.READ_EXTERNAL_STORAGE] == true &&
                it[Manifest.permission.CAMERA] == true
            ) tagsLauncher.launch("image/*")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme { CreateWorkoutContent(this) }
        }
    }

}
