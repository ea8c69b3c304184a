package com.zalnerix.common.entities.api.healthtest.strength

import com.google.gson.annotations.SerializedName
import healthdata.StrengthTestItem

/** One exercise of the member's strength (1RM) tests as the platform lists them, with its tests. */
data class StrengthTestExercise(
    @SerializedName("name") val name: String,
    @SerializedName("tests") val tests: List<StrengthTestItem>,
)
