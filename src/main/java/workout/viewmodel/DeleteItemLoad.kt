package workout.viewmodel

/**
 * Deletes by position in workoutList through the helper and returns its result.
 */
internal fun WorkoutViewModel.deleteItemLoad(itemPosition: Int) = workoutBlockHelper.deleteItem(itemPosition, workoutList)
