package com.zalnerix.common.entities.api.training.addreplace

/**
 * Reply of ExerciseApi.getActivitiesAndSportsCenter; no code reads it.
 */
class GetActivitiesAndSportsCenter
