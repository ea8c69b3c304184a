package com.zalnerix.common.entities.api.training

/**
 * Body of WorkoutApi.deleteExercises; no caller sets a field.
 */
class DeleteExerciseList
