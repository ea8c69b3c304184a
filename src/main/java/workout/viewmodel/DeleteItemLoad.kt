package workout.viewmodel

/**
 * Deletes by position in workoutItems through the helper and returns its result.
 */
internal fun WorkoutViewModel.deleteItemLoad(itemPosition: Int) = workoutBlockHelper.deleteItem(itemPosition, workoutItems)
