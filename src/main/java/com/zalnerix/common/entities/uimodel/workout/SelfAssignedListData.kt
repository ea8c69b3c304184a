package com.zalnerix.common.entities.uimodel.workout

/** The center's workouts, the member's own workouts, and the routines grouped by fitness objective. */
class SelfAssignedListData {
    val workouts = arrayListOf<SelfAssignedListItem>()
    val myWorkouts = arrayListOf<SelfAssignedListItem>()
    val routines = linkedMapOf<FitnessObjective, ArrayList<SelfAssignedListItem>>()
}

data class FitnessObjective(
    val id: Int?,
    val name: String
)
