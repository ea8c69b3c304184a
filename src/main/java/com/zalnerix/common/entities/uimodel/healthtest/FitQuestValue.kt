package com.zalnerix.common.entities.uimodel.healthtest

import com.google.gson.annotations.SerializedName

/** One FitQuest assessment: its overall score, three of its measures and the day it was taken. */
data class FitQuestValue(
    @SerializedName("overall") val overall: Float,
    @SerializedName("weight") val weight: Int,
    @SerializedName("bodyFat") val bodyFat: Int,
    @SerializedName("restingHeartRate") val restingHeartRate: Int,
    @SerializedName("date") val date: String,
)
