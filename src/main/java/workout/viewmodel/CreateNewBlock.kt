package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Crea un nuevo bloque en la lista de elementos.
 */
suspend fun WorkoutViewModel.createNewBlock(blockName: String) {
    // Block creation runs on the IO dispatcher, and the result is applied afterwards.
    val items = withContext(Dispatchers.IO) {
        workoutBlockHelper.createBlock(
            blockName = blockName,
            items = workoutItems
        )
    }
    updateWorkoutItems(items)
    refreshWorkout(false, false)
}
