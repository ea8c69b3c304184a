/*
 * Opens the super-series integration delete dialog and keeps the super-series as the target it
 * will act on.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import model.ExerciseTarget

fun WorkoutViewModel.deleteSuperserieWithIntegration(superSerieItem: WorkoutSuperSerieItem) {
    // Every other dialog field is reset to its default by building a new state.
    dialogState.value = WorkoutDialogState(
        exerciseTarget = ExerciseTarget.DeleteSuperSerieAction(superSerieItem),
        showDeleteSuperSerieWithIntegrationDialog = true
    )
}
