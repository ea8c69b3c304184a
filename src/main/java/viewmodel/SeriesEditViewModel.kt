package viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.workout.ui2.EditSerieResult
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

/**
 * The series of one exercise of a workout (DetailExerciseEditableActivity), edited one serie at a
 * time; the screen answers the edited exercise.
 */
class SeriesEditViewModel(exercise: WorkoutExerciseItem?, val origin: WorkoutMobileOrigin) : ViewModel() {

    val exercise = mutableStateOf(exercise)

    /** The serie of the result's number takes its repetitions, load and effort (RPE); a new number adds a serie. */
    internal fun updateSeries(result: EditSerieResult) {
        val current = exercise.value ?: return
        val old = current.series.firstOrNull { it.numberSerie == result.numberOfSerie } ?: WorkoutSeries(result.numberOfSerie)
        val serie = old.copy(
            repetitions = result.volumenValue?.toIntOrNull(),
            load = result.intensityValue?.replace(',', '.')?.toDoubleOrNull(),
            rpe = result.effortValue?.toIntOrNull()
        )
        exercise.value = current.copy(
            series = (current.series.filter { it.numberSerie != serie.numberSerie } + serie).sortedBy { it.numberSerie }
        )
    }
}
