package com.zalnerix.common.entities.api.home

import com.google.gson.annotations.SerializedName

/** The member's training plan (a routine): its name, goal with its images, and sessions done of the total. */
data class WorkoutResumeData(
    @SerializedName("nameWorkout") val nameWorkout: String,
    @SerializedName("goal") val goal: String,
    @SerializedName("urlImageGoal") val urlImageGoal: String? = null,
    @SerializedName("urlImageGoalBackground") val urlImageGoalBackground: String? = null,
    @SerializedName("countValidatedSessions") val countValidatedSessions: Int,
    @SerializedName("countTotalSessions") val countTotalSessions: Int
)
