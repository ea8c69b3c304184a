/*
 * Renders the state of the activity's WorkoutViewModel as one lazy list. The list holds a top bar
 * whose back action finishes the activity, a spinner while loading, the workout's name, a
 * favourite switch that calls setFavorite, and a line per workout item. A super-serie line is
 * tappable. It sends itself under "SUPER_SERIE_ORDERED" to ReorderableSuperSerieActivity through
 * the activity's superSerieLauncher, and its exercises are listed indented beneath it. The RPE
 * text stays in local state and reaches the view model only when the validate button is pressed.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.workout.ui.WorkoutTitleItem
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * The seen workout: the workout top bar (back closes), its name, the favourite switch, its rows (a
 * super-serie lists its exercises and opens to reorder them) and, until it is validated, the perceived effort (RPE) to
 * validate it with.
 */
@Composable
fun SeeWorkoutContent(activity: SeeWorkoutActivity) {
    val viewModel = activity.viewModel
    // collectAsState makes every new state from the view model recompose the whole list.
    val state by viewModel.state.collectAsState()
    // Kept with remember rather than rememberSaveable, so the typed text is lost when the activity
    // is recreated.
    var rpe by remember { mutableStateOf("") }
    LazyColumn {
        item { WorkoutTitleItem { activity.finish() }(this) }
        // The spinner is an extra row; the name, switch and items still render from whatever the
        // state holds while loading.
        if (state.loading) item { CircularProgressIndicator(Modifier.padding(16.dp)) }
        item { Text(state.basicDataWorkout.name, modifier = Modifier.padding(16.dp)) }
        item {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(horizontal = 16.dp)) {
                Text(stringResource(R.string.txt_workout_favorite))
                Switch(checked = state.isFavorite, onCheckedChange = { viewModel.setFavorite(it) })
            }
        }
        items(state.workoutItems) { item ->
            Text(item.name, modifier = Modifier.then(if (item is WorkoutSuperSerieItem) Modifier.clickable {
                activity.superSerieLauncher.launch(Intent(activity, ReorderableSuperSerieActivity::class.java).putExtra("SUPER_SERIE_ORDERED", item))
            } else Modifier).padding(horizontal = 16.dp, vertical = 4.dp))
            // The exercises are drawn inside the same lazy item as their super-serie, so the whole
            // super-serie is laid out as one item.
            if (item is WorkoutSuperSerieItem) {
                item.exercises.forEach { Text(it.title, modifier = Modifier.padding(start = 32.dp)) }
            }
        }
        // The error row sits after the items and does not hide them.
        if (state.responseError) {
            item { Text(stringResource(R.string.txt_workout_error), color = Color.Red, modifier = Modifier.padding(16.dp)) }
        }
        item {
            // Either flag shows the validated text. If neither is set, the RPE field and button
            // appear only once loading has ended, so nothing is shown in this slot while loading.
            if (state.isWorkoutValidate || state.basicDataWorkout.isValidated) {
                Text(stringResource(R.string.txt_workout_validated), modifier = Modifier.padding(16.dp))
            } else if (!state.loading) {
                OutlinedTextField(
                    value = rpe,
                    onValueChange = { rpe = it },
                    label = { Text(stringResource(R.string.txt_rpe_label)) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                )
                Button(
                    onClick = { viewModel.validateWorkout(rpe.toIntOrNull()) },
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                ) { Text(stringResource(R.string.btn_txt_validate)) }
            }
        }
    }
}
