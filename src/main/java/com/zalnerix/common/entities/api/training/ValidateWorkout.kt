package com.zalnerix.common.entities.api.training

/**
 * One exercise to validate in ValidateWorkoutRequest; no caller sets a field.
 */
class ValidateWorkout
