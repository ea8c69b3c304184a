/*
 * SerializedName fixes the Gson JSON keys, so renaming these Kotlin properties leaves the JSON
 * field names unchanged.
 */
package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

data class HomeDataSettings(
    @SerializedName("urlJsonVirtualSection")
    val urlJsonVirtualSection: String,
    @SerializedName("urlImageHomeApp")
    val urlImageHomeApp: String
)
