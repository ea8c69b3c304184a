package com.zalnerix.common.entities.api.training.addreplace

/**
 * Body of ExerciseApi.replaceExercise; no caller sets a field.
 */
class ReplaceExercise
