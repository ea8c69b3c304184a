/*
 * Holds a day number and week number together with the header id of the workout they belong to.
 */
package com.zalnerix.common.entities.api.training

data class StatWorkout(
    val dayNumber: Int,
    val weekNumber: Int,
    val idWorkoutHeader: Int
)
