/*
 * Draws nothing while the view model's exercise is null. Tapping a serie stores it in editing,
 * which opens EditSerieDialog. The dialog keeps the fields as text in a SerieForm and hands that
 * form back on confirm. There a WorkoutBuilder is built from the form's values with fixed
 * repetitions, load and RPE types and invoked; its callback updates the view model's series and
 * clears editing. Save sends whatever the view model holds at that moment.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.workout.ui2.EffortValueChangeLambda
import app.workout.ui2.WorkoutBuilder
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

/**
 * The exercise and its series; a serie opens the edit-serie dialog (repetitions, load, RPE, an RPE
 * above 10 flagged and not accepted). Save answers the edited exercise as EXERCISE_SELECTED_KEY.
 */
@Composable
fun DetailExerciseEditableContent(activity: DetailExerciseEditableActivity) {
    val viewModel = activity.viewModel
    val exercise = viewModel.exercise.value ?: return
    // Kept only across recompositions, so a configuration change closes any open dialog.
    val editing = remember { mutableStateOf<WorkoutSeries?>(null) }
    Column(modifier = Modifier.padding(16.dp)) {
        Text(exercise.title)
        exercise.series.forEach { serie ->
            Text(
                stringResource(R.string.txt_serie_summary, serie.numberSerie, serie.repetitions?.toString() ?: "-",
                    serie.load?.toString() ?: "-", serie.rpe?.toString() ?: "-"),
                modifier = Modifier.fillMaxWidth().clickable { editing.value = serie }.padding(vertical = 8.dp)
            )
        }
        Button(
            onClick = {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("EXERCISE_SELECTED_KEY", viewModel.exercise.value))
                activity.finish()
            },
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
        ) { Text(stringResource(R.string.btn_txt_save)) }
    }
    editing.value?.let { serie ->
        EditSerieDialog(serie, onDismiss = { editing.value = null }) { build ->
            WorkoutBuilder(exercise.idExercise, serie.numberSerie, {
                viewModel.updateSeries(it)
                editing.value = null
            }, build.reps, build.load, build.rpe, mutableStateOf(WorkoutVolumenType.REPETITIONS),
                mutableStateOf(WorkoutIntensityType.LOAD), mutableStateOf(WorkoutEffortType.RATE_OF_PERCEIVE_EFFORT))()
        }
    }
}

/**
 * Each field is nullable text, and it is null when the serie has no such value.
 */
private class SerieForm(val reps: MutableState<String?>, val load: MutableState<String?>, val rpe: MutableState<String?>)

@Composable
private fun EditSerieDialog(serie: WorkoutSeries, onDismiss: () -> Unit, onConfirm: (SerieForm) -> Unit) {
    /**
     * Keyed on the serie, so opening another serie starts a fresh form, while recompositions keep
     * what was typed.
     */
    val form = remember(serie) {
        SerieForm(mutableStateOf(serie.repetitions?.toString()), mutableStateOf(serie.load?.toString()), mutableStateOf(serie.rpe?.toString()))
    }
    val rpeFlagged = remember(serie) { mutableStateOf(false) }
    val effort = remember(serie) { mutableStateOf(WorkoutEffortType.RATE_OF_PERCEIVE_EFFORT) }
    val effortChanged = remember(serie) { mutableStateOf(false) }
    /**
     * Rebuilt on every recomposition, with the serie's stored RPE as its first value along with
     * the dialog's flag and field state.
     */
    val onRpe = EffortValueChangeLambda(serie.rpe?.toString().orEmpty(), WorkoutEffortType.RATE_OF_PERCEIVE_EFFORT,
        rpeFlagged, form.rpe, effort, effortChanged)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.txt_serie_title, serie.numberSerie)) },
        text = {
            Column {
                OutlinedTextField(form.reps.value.orEmpty(), { form.reps.value = it }, label = { Text(stringResource(R.string.txt_repetitions_label)) })
                OutlinedTextField(form.load.value.orEmpty(), { form.load.value = it }, label = { Text(stringResource(R.string.txt_weight_load_label)) })
                // The field shows form.rpe, so typed text appears only once onRpe writes it there.
                OutlinedTextField(form.rpe.value.orEmpty(), { onRpe(false to it) }, label = { Text(stringResource(R.string.txt_rpe_label)) },
                    isError = rpeFlagged.value)
                if (rpeFlagged.value) Text(stringResource(R.string.txt_rpe_limit), color = Color.Red)
            }
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(form) }, enabled = !rpeFlagged.value) { Text(stringResource(R.string.btn_txt_confirm)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.btn_txt_cancel)) } }
    )
}
