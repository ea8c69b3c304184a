package com.zalnerix.common.entities.api.health

/** A weighing sent to the platform: kg, %, kcal; measuredOn as the scale stamps it. */
data class WeightMeasurementData(
    val weight: Double,
    val boneMass: Double,
    val imc: Double,
    val muscleMass: Double,
    val waterPercentage: Double,
    val calories: Double,
    val bodyFat: Double,
    val boneWeight: Double,
    val basalMetabolismKcal: Double,
    val measuredOn: String?
)
