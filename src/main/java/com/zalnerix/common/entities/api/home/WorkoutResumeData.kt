package com.zalnerix.common.entities.api.home

import com.google.gson.annotations.SerializedName

/** The member's assigned routine: its goal and the sessions validated of its total. */
data class WorkoutResumeData(
    @SerializedName("nameWorkout") val nameWorkout: String,
    @SerializedName("goal") val goal: String,
    @SerializedName("urlImageGoal") val urlImageGoal: String?,
    @SerializedName("urlImageGoalBackground") val urlImageGoalBackground: String?,
    @SerializedName("countValidatedSessions") val countValidatedSessions: Int,
    @SerializedName("countTotalSessions") val countTotalSessions: Int
)
