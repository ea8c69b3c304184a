package com.zalnerix.common.entities.api.home

import com.google.gson.annotations.SerializedName

/** The member's last weighing: weight and muscle mass in kg, fat in %. */
data class CurrentWeightData(
    @SerializedName("weight") val weight: Double,
    @SerializedName("massMuscle") val massMuscle: Double,
    @SerializedName("massFat") val massFat: Double
)
