package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

/** One day of the member's Google Fit activity as the platform takes it. */
data class SyncDayDataFit(
    @SerializedName("date") val date: String,
    @SerializedName("steps") val steps: Int,
    @SerializedName("calories") val calories: Double,
    @SerializedName("distance") val distance: Double,
)
