/*
 * Passes the validation value, which may be null, as this workout's rpe.
 */
package workout.viewmodel

suspend fun WorkoutViewModel.setWorkoutValidateResult(validate: Int?) =
    workoutRepository.setValidateWorkout(id = workoutId, rpe = validate)
