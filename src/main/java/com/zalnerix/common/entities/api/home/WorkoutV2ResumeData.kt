package com.zalnerix.common.entities.api.home

import com.google.gson.annotations.SerializedName

/** The workout assigned to the member: its id, name, image and number of exercises. */
data class WorkoutV2ResumeData(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("totalExercises") val totalExercises: Long
)
