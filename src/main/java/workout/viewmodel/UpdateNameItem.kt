/*
 * Updates the name of the workout item at the given position on the IO dispatcher, then stores the
 * resulting list and refreshes.
 */
package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WorkoutViewModel.updateNameItem(name: String, position: Int) {
    val workoutItemsResult = withContext(Dispatchers.IO) {
        workoutBlockHelper.updateItemName(position, workoutItems, name)
    }
    workoutItems = workoutItemsResult
    refreshWorkout(false, false)
}
