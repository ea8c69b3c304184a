package com.zalnerix.common.entities.uimodel.workout.workoutlist

/** A workout as the screens show it: its data and its rows in order. */
data class WorkoutUiData(
    val id: String,
    val name: String,
    val description: String? = null,
    val image: String? = null,
    val isFavorite: Boolean = false,
    val isValidated: Boolean = false,
    val details: List<WorkoutItem> = emptyList()
)
