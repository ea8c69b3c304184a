package app.workout.actions

import com.zalnerix.common.entities.api.training.series.EditSerie

/** What the rows of an exercise's series screen (WorkoutDetailsAdapter) ask of the screen. */
interface WorkoutDetailsActions {
    fun showNotEditableDialog()
    fun goBack()
    fun navigateToExercise()
    fun onEditSerie(serie: EditSerie)
    fun onSerieSelected(positionOfItem: Int)
    fun onSaveSerie(serie: EditSerie)
    fun onRemoveSerie(serie: EditSerie)
    fun onObservationSaved(observation: String)
}
