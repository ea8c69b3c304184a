package com.zalnerix.common.entities.api.training.addreplace

/**
 * One exercise that ExerciseApi.addExercises posts; no caller sets a field.
 */
class AddExercise
