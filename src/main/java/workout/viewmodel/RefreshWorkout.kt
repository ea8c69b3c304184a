package workout.viewmodel

/**
 * Get local data and copy to the UI state
 */
internal class RefreshWorkout(
    private val viewModel: WorkoutViewModel
) {
    operator fun invoke() {
        val copyBasicWorkout = viewModel.basicDataWorkout
        // This replaces the whole state, so fields not set here return to their defaults.
        viewModel.state.value = StateWorkoutUI(
            basicDataWorkout = copyBasicWorkout,
            workoutItems = viewModel.workoutItems,
            isFavorite = copyBasicWorkout.isFavorite
        )
    }
}
