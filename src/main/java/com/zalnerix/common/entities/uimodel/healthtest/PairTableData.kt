package com.zalnerix.common.entities.uimodel.healthtest

import com.google.gson.annotations.SerializedName

/** A titled table of label and value pairs. */
data class PairTableData(
    @SerializedName("title") val title: String,
    @SerializedName("values") val values: List<Pair<String, String>>,
)
