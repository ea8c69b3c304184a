package app.workout.actions

/** WorkoutExerciseAdapter's name for the session screen's exercise actions. */
typealias ExerciseActions = listeners.ExerciseActions
