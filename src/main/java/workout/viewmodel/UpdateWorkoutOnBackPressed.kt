/*
 * Saves the workout when going back and shows loading meanwhile.
 */
package workout.viewmodel

import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WorkoutViewModel.updateWorkoutOnBackPressed(onSuccess: () -> Unit) {
    state.value = StateWorkoutUI(loading = true)

    val result = withContext(Dispatchers.IO) {
        updateWorkoutRequest()
    }

    if (result is Result.Success) {
        onUpdateSuccess()
    }

    // Runs after a failed request too, and no error state is set.
    onSuccess()
}
