package com.zalnerix.common.entities.uimodel.health.weight

/** A body-composition reading of the pro (LanroZa) scale: kg, %, kcal; date as the scale stamps it. */
data class WeightDataPro(
    val weight: Double = 0.0,
    val imc: Double = 0.0,
    val bodyFatPercentage: Double = 0.0,
    val muscleMass: Double = 0.0,
    val visceralFat: Double = 0.0,
    val percentageWater: Double = 0.0,
    val boneMass: Double = 0.0,
    val basalMetabolism: Double = 0.0,
    val date: String? = null
)
