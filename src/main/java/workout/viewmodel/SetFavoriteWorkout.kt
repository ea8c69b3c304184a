/*
 * Sends the favorite flag for workoutId through the repository on the IO dispatcher. On success
 * the local flag is updated and the view refreshed.
 */
package workout.viewmodel

import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Send set favorite workout request
 */
internal class SetFavoriteWorkout(
    private val viewModel: WorkoutViewModel,
    private val favorite: Boolean
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            with(viewModel) {
                workoutRepository.setFavoriteWorkout(workoutId, favorite)
            }
        }
        if (result is Result.Success) {
            viewModel.basicDataWorkout.isFavorite = favorite
            viewModel.refreshWorkout(false, false)
        } else {
            // Any non-Success result replaces the whole state, so every other field takes its
            // StateWorkoutUI default.
            viewModel.state.value = StateWorkoutUI(
                responseError = true
            )
        }
    }
}
