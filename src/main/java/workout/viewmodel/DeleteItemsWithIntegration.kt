/*
 * Opens the integration delete dialog for a list of items, which are kept as the dialog's target.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import model.ExerciseTarget

fun WorkoutViewModel.deleteItemsWithIntegration(items: List<WorkoutItem>) {
    // Building a fresh dialog state resets every other dialog field to its default.
    dialogState.value = WorkoutDialogState(
        exerciseTarget = ExerciseTarget.DeleteItemsAction(items),
        showDeleteWithIntegrationDialog = true
    )
}
