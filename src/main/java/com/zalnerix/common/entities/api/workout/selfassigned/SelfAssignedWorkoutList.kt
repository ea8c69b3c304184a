/*
 * Models the list of workouts and routines a member can assign to themselves and maps each entry
 * to a SelfAssignedListItem. Both mapping functions pass the same six fields, so the caller
 * chooses which one to use.
 */
package com.zalnerix.common.entities.api.workout.selfassigned

import com.google.gson.annotations.SerializedName
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem

/** The workouts and routines a member can assign to themselves. */
class SelfAssignedWorkoutList : ArrayList<SelfAssignedWorkoutDto>()

/**
 * type and isMemberTemplate are not carried into the list item. Only the id, name, image,
 * favourite flag and objective pass on.
 */
data class SelfAssignedWorkoutDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: Int,
    @SerializedName("isMemberTemplate") val isMemberTemplate: Boolean = false,
    @SerializedName("isFavorite") val isFavorite: Boolean = false,
    @SerializedName("image") val image: String? = null,
    @SerializedName("idObjective") val idObjective: Int? = null,
    @SerializedName("objectiveName") val objectiveName: String? = null
)

/**
 * Each id is the Int form of a kind, as it arrives in SelfAssignedWorkoutDto.type.
 */
enum class SelfAssignedWorkoutType(val id: Int) {
    WORKOUT(1),
    ROUTINE(2)
}

fun SelfAssignedWorkoutDto.toSelfAssignedWorkout() = SelfAssignedListItem(id, name, image, isFavorite, idObjective, objectiveName)

fun SelfAssignedWorkoutDto.toSelfAssignedRoutine() = SelfAssignedListItem(id, name, image, isFavorite, idObjective, objectiveName)
