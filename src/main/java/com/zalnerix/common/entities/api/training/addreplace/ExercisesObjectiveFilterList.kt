package com.zalnerix.common.entities.api.training.addreplace

/**
 * Reply of ExerciseApi.getExercisesObjectiveFilter; no code reads it.
 */
class ExercisesObjectiveFilterList
