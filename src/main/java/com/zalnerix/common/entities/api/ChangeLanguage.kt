/*
 * Carries a language id, serialized by Gson under the JSON key "value".
 */
package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

data class ChangeLanguage(
    @SerializedName("value")
    val idLanguage: Int
)
