package app.workout.edit
