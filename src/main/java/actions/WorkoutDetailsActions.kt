package actions

/** WorkoutDetailsFragment's name for the series screen's actions. */
typealias WorkoutDetailsActions = app.workout.actions.WorkoutDetailsActions
