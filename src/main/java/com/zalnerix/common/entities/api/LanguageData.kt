package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

/** A language the platform offers the app in; selected marks the member's. */
data class LanguageData(
    @SerializedName("id") val id: Int,
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
    @SerializedName("selected") val selected: Boolean
)
