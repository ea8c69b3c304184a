package com.zalnerix.common.entities.api.training

/**
 * Body of WorkoutApi.cancelWorkout; no caller sets a field.
 */
class CancelWorkout
