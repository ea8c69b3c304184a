package com.zalnerix.common.entities.api.ads

import com.google.gson.annotations.SerializedName

/** The center's current ad on the diary: shown once per id. */
data class AdsData(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("url") val url: String?
)
