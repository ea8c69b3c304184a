package com.zalnerix.common.entities.api.healthtest.bloodpressure

import com.google.gson.annotations.SerializedName

/** The member's blood-pressure tests as the platform lists them, oldest first. */
class BloodPressureTestData : ArrayList<BloodPressureTestItem>()

/** One blood-pressure test: its day ("yyyy-MM-dd"), systolic and diastolic pressure in mmHg. */
data class BloodPressureTestItem(
    @SerializedName("date") val date: String,
    @SerializedName("systolic") val systolic: Int,
    @SerializedName("diastolic") val diastolic: Int,
)
