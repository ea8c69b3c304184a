/*
 * Hides every dialog and rebuilds the screen state from the current workout data, clearing any
 * success or error flag.
 */
package workout.viewmodel

fun WorkoutViewModel.closeDialog() {
    state.value = StateWorkoutUI(
        basicDataWorkout = basicDataWorkout,
        workoutItems = workoutItems,
        isFavorite = basicDataWorkout.isFavorite,
        isSuccess = false,
        responseError = false
    )
    // A whole new dialog state is assigned, so every field not named here falls back to its
    // default.
    dialogState.value = WorkoutDialogState(
        showDialog = false,
        showConfirmationDialog = false
    )
}
