package workout.viewmodel

fun WorkoutViewModel.closeDialog() {
    // Rebuilds state from the stored data and clears the success and error flags.
    state.value = WorkoutState(
        basicDataWorkout = basicDataWorkout,
        workoutItems = workoutItems,
        isFavorite = basicDataWorkout.isFavorite,
        isSuccess = false,
        isError = false
    )
    dialogState.value = WorkoutDialogState(
        showDialog = false,
        showConfirmationDialog = false
    )
}
