package com.zalnerix.common.entities.api.home

import com.google.gson.annotations.SerializedName

/** The member's assigned workout (the newer kind of training plan). */
data class WorkoutV2ResumeData(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("totalExercises") val totalExercises: Long
)
