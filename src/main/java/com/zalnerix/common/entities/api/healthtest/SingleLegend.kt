package com.zalnerix.common.entities.api.healthtest

import com.google.gson.annotations.SerializedName

/** A test's category table: its column headers and one category per band of results. */
data class SingleLegend(
    @SerializedName("identifiers") val identifiers: List<String>,
    @SerializedName("categories") val categories: Map<String, String>,
)
