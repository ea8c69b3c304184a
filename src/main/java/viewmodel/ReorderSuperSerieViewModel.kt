package viewmodel

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import repository.SettingsRepository

/** A super-serie whose exercises the member puts in another order (ReorderableSuperSerieActivity). */
class ReorderSuperSerieViewModel(superSerie: WorkoutSuperSerieItem?, val settings: SettingsRepository) : ViewModel() {
    val superSerie: WorkoutSuperSerieItem = superSerie ?: WorkoutSuperSerieItem("", 0, emptyList())

    /** The order the screen opened with, to tell whether the member changed it. */
    val originalExercises = this.superSerie.exercises.toList()
}
