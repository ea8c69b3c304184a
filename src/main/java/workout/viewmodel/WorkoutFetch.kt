/*
 * Loads this workout's info from the repository by its workoutId.
 */
package workout.viewmodel

private suspend fun WorkoutViewModel.workoutFetch() = workoutRepository.getWorkoutInfo(workoutId)
