/*
 * Shows a loading dialog state before overwriting the workout's exercises with the given items.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

private suspend fun WorkoutViewModel.overwriteData(items: List<WorkoutExerciseItem>, skipIntegration: Boolean) {
    dialogState.value = WorkoutDialogState(isLoading = true)
    overwriteExercises(items, skipIntegration)
}
