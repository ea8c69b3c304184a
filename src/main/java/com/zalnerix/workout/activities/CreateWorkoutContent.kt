/*
 * Draws the screen from the state of the activity's view model. Each outside step goes to a
 * launcher the activity owns: the permission request before an image, FilterByWorkoutsActivity,
 * ReorderableSuperSerieActivity and AddOrReplaceActivity. Their results are handled where those
 * launchers are registered. Saving goes through viewModel.save, and the screen closes itself once
 * savedWorkoutId holds a value.
 */
package com.zalnerix.workout.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.training.trainingsession.activity.AddOrReplaceActivity

/**
 * The create-workout screen: the workout's name, its image (after the storage and camera
 * permissions), the tag filter of the exercise pick, its rows (a super-serie lists its exercises
 * and opens to reorder them), the exercise picker that adds a row and the save, which closes the screen with the new workout's id.
 */
@Composable
fun CreateWorkoutContent(activity: CreateWorkoutActivity) {
    val viewModel = activity.viewModel
    val savedId = viewModel.savedWorkoutId.value
    // Keyed on the id, so the effect runs again only when the id changes; a null id does nothing
    // and the screen stays open.
    LaunchedEffect(savedId) {
        if (savedId != null) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("workoutId", savedId))
            activity.finish()
        }
    }
    // Padding comes before verticalScroll, so it stays fixed around the scrolling content.
    Column(modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        OutlinedTextField(
            value = viewModel.name.value,
            onValueChange = { viewModel.name.value = it },
            label = { Text(stringResource(R.string.txt_workout_name)) },
            modifier = Modifier.fillMaxWidth()
        )
        Row {
            OutlinedButton(onClick = {
                activity.permissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA))
            }) { Text(stringResource(R.string.txt_workout_image)) }
            OutlinedButton(
                onClick = {
                    activity.filterLauncher.launch(
                        Intent(activity, FilterByWorkoutsActivity::class.java).putExtra("FILTER_CONFIG", viewModel.filterData)
                    )
                },
                modifier = Modifier.padding(start = 8.dp)
            ) { Text(stringResource(R.string.txt_workout_tags)) }
        }
        viewModel.photo.value?.let {
            AsyncImage(model = it, contentDescription = stringResource(R.string.txt_workout_image),
                modifier = Modifier.fillMaxWidth().height(160.dp))
        }
        // Tag names are joined with ", ", and when none are selected no line is drawn.
        viewModel.filterData.filterSelected.takeIf { it.isNotEmpty() }?.let { tags -> Text(tags.joinToString { it.tag }) }
        Spacer(Modifier.height(16.dp))
        // Only super-serie items are clickable; any other item shows just its name.
        viewModel.workoutItems.forEach { item ->
            if (item is WorkoutSuperSerieItem) {
                // a super-serie opens to put its exercises in another order
                Column(Modifier.clickable {
                    // The item itself is passed as "SUPER_SERIE_ORDERED".
                    activity.superSerieLauncher.launch(Intent(activity, ReorderableSuperSerieActivity::class.java).putExtra("SUPER_SERIE_ORDERED", item))
                }) {
                    Text(item.name)
                    item.exercises.forEach { Text(it.title, modifier = Modifier.padding(start = 16.dp)) }
                }
            } else Text(item.name)
        }
        OutlinedButton(onClick = { activity.exerciseSelectLauncher.launch(Intent(activity, AddOrReplaceActivity::class.java)) }) {
            Text(stringResource(R.string.txt_add_exercise))
        }
        // The error line stays for as long as responseError is true.
        if (viewModel.responseError.value) {
            Text(stringResource(R.string.txt_error_save_workout), color = Color.Red)
        }
        Button(
            onClick = { viewModel.save() },
            enabled = !viewModel.isLoading.value,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
        ) { Text(stringResource(R.string.btn_txt_save)) }
    }
}
