package com.zalnerix.common.entities.api.workout.createworkout

import com.google.gson.annotations.SerializedName
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail

/** A workout the member created or edited, as it is saved: its data and rows. */
data class FinishWorkoutInCreateWorkout(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("time") val time: Int? = null,
    @SerializedName("idObjective") val idObjective: String? = null,
    @SerializedName("idFitnessLocation") val idFitnessLocation: Int? = null,
    @SerializedName("blocks") val blocks: List<WorkoutBlockDetail> = emptyList()
)

/** The platform's answer to a save: the saved workout's id. */
data class FinishWorkoutResponse(
    @SerializedName("value") val value: String
)
