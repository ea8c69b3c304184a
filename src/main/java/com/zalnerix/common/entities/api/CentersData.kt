/*
 * Describes one center as read from JSON by Gson, with each property bound to the key named in its
 * @SerializedName.
 */
package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

data class CentersData(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("address") val address: String? = null,
    @SerializedName("publicToken") val publicToken: String? = null,
    @SerializedName("isDefaultProfile") val isDefaultProfile: Boolean = false,
    @SerializedName("isRequiredMember2FA") val isRequiredMember2FA: Boolean = false,
    @SerializedName("urlImage") val urlImage: String? = null
)
