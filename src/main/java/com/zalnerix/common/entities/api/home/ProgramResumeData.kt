package com.zalnerix.common.entities.api.home

import com.google.gson.annotations.SerializedName

/** The program assigned to the member: its id, name, image and events completed of the total. */
data class ProgramResumeData(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("totalEvents") val totalEvents: Long,
    @SerializedName("completedEvents") val completedEvents: Int
)
