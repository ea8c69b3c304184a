package com.zalnerix.common.entities.api.healthtest.flexibility

import com.google.gson.annotations.SerializedName
import com.zalnerix.common.entities.api.healthtest.SingleLegend

/** The member's flexibility (sit and reach) results, oldest first, and the center's table of categories. */
data class FlexibilityTestData(
    @SerializedName("tests") val tests: List<FlexibilityTestItem>,
    @SerializedName("legend") val legend: SingleLegend,
)

/** One flexibility test: its day ("yyyy-MM-dd") and the distance reached in centimetres. */
data class FlexibilityTestItem(
    @SerializedName("date") val date: String,
    @SerializedName("centimeters") val centimeters: Double,
)
