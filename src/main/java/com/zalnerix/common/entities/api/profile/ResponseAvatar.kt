/*
 * Gson fills value from the JSON key named in @SerializedName.
 */
package com.zalnerix.common.entities.api.profile

import com.google.gson.annotations.SerializedName

data class ResponseAvatar(
    @SerializedName("value") val value: String
)
