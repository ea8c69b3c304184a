package com.zalnerix.common.entities.api.healthtest

import com.google.gson.annotations.SerializedName
import com.zalnerix.common.entities.uimodel.health.weight.WeightData

/** The member's weighings as the platform lists them. */
data class WeightHistoryData(@SerializedName("history") val history: List<WeightHistoryRecord> = emptyList())

/** One weighing: kg, %, kcal; taken on a pro (LanroZa) scale or not, and whether the member may delete it. */
data class WeightHistoryRecord(
    @SerializedName("id") val id: String,
    @SerializedName("dateScaleUTC") val dateScaleUTC: String,
    @SerializedName("weight") val weight: Double,
    @SerializedName("imc") val imc: Double,
    @SerializedName("bodyFat") val bodyFat: Double,
    @SerializedName("muscleMass") val muscleMass: Double,
    @SerializedName("visceralFat") val visceralFat: Double,
    @SerializedName("percentageWater") val percentageWater: Double,
    @SerializedName("boneMass") val boneMass: Double,
    @SerializedName("basalMetabolism") val basalMetabolism: Double,
    @SerializedName("calories") val calories: Double,
    @SerializedName("adiposity") val adiposity: Double,
    @SerializedName("isPro") val isPro: Boolean,
    @SerializedName("canDelete") val canDelete: Boolean
)

fun WeightHistoryRecord.toWeightData() = WeightData(
    weight, boneMass, imc, muscleMass, percentageWater, calories, bodyFat, adiposity, basalMetabolism, dateScaleUTC, visceralFat
)
