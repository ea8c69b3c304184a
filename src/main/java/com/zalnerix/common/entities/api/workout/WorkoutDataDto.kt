/*
 * Turns a workout received from the platform into its UI data. Only the rows are reshaped:
 * toWorkoutUiData sorts them by order and maps each one through toWorkoutItem, and every other
 * field passes through unchanged.
 */
package com.zalnerix.common.entities.api.workout

import com.google.gson.annotations.SerializedName
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData

/** A workout as the platform sends it; details are its rows in order. */
data class WorkoutDataDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("isFavorite") val isFavorite: Boolean = false,
    @SerializedName("isValidated") val isValidated: Boolean = false,
    @SerializedName("details") val details: List<WorkoutBlockDetail> = emptyList()
)

/**
 * sortedBy is stable, so rows that share an order keep the order they arrived in. For example,
 * orders 2, 0, 2 come out as 0 first, then the two 2s as they were sent.
 */
fun WorkoutDataDto.toWorkoutUiData() = WorkoutUiData(
    id = id,
    name = name,
    description = description,
    image = image,
    isFavorite = isFavorite,
    isValidated = isValidated,
    details = details.sortedBy { it.order }.map { it.toWorkoutItem() }
)
