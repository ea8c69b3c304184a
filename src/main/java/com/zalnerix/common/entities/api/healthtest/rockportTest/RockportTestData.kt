package com.zalnerix.common.entities.api.healthtest.rockportTest

import com.google.gson.annotations.SerializedName
import com.zalnerix.common.entities.api.healthtest.SingleLegend

/** The member's Rockport walk tests, oldest first, and the center's table of categories. */
data class RockportTestData(
    @SerializedName("tests") val tests: List<RockportTestItem>,
    @SerializedName("legend") val legend: SingleLegend,
)
