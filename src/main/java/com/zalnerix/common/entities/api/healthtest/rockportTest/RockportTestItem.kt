package com.zalnerix.common.entities.api.healthtest.rockportTest

import com.google.gson.annotations.SerializedName

/** One Rockport walk test: its day ("yyyy-MM-dd") and the VO2max computed from it (ml/kg/min). */
data class RockportTestItem(
    @SerializedName("date") val date: String,
    @SerializedName("vo2max") val vo2max: Double,
)
