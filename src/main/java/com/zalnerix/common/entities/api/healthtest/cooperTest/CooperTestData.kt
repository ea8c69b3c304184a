package com.zalnerix.common.entities.api.healthtest.cooperTest

import com.google.gson.annotations.SerializedName
import com.zalnerix.common.entities.api.healthtest.SingleLegend

/** The member's Cooper test results, oldest first, and the center's table of categories. */
data class CooperTestData(
    @SerializedName("tests") val tests: List<CooperTestItem>,
    @SerializedName("legend") val legend: SingleLegend,
)

/** One Cooper test: its day ("yyyy-MM-dd") and the metres run in twelve minutes. */
data class CooperTestItem(
    @SerializedName("date") val date: String,
    @SerializedName("meters") val meters: Float,
)

