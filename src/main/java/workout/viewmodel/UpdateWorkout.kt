/*
 * Saves the workout off the main thread and shows loading meanwhile. On success it runs
 * onUpdateSuccess and then the optional callback.
 */
package workout.viewmodel

import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ==================== Operaciones de Workout ====================

suspend fun WorkoutViewModel.updateWorkout(onSuccess: (() -> Unit)? = null) {
    // Only loading is set, so every other field takes its default.
    state.value = StateWorkoutUI(loading = true)

    val result = withContext(Dispatchers.IO) {
        updateWorkoutRequest()
    }

    when (result) {
        is Result.Success -> {
            onUpdateSuccess()
            onSuccess?.invoke()
        }

        else -> {
            // Any non-success result ends here, and onSuccess is skipped.
            state.value = StateWorkoutUI(responseError = true)
        }
    }
}
