/*
 * Holds the password change request body, whose center id is a String here, unlike the Int ids
 * elsewhere.
 */
package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

data class ChangePasswordParameters(
    @SerializedName("accessToken")
    val accessToken: String,

    @SerializedName("idCentro")
    val idCenter: String,

    @SerializedName("passNew")
    val newPassword: String,

    @SerializedName("passOld")
    val repeatNewPassword: String
)
