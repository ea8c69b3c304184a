package com.zalnerix.common.entities.api.register

import com.google.gson.annotations.SerializedName
import com.zalnerix.common.entities.api.CentersData

/** The platform's answer to a sign-up: the new member, the session token, the language and the centers. */
data class SignUpResponse(
    @SerializedName("idUser") val idUser: Int,
    @SerializedName("token") val token: String,
    @SerializedName("codeLanguage") val codeLanguage: String,
    @SerializedName("centers") val signUpCenters: List<CentersData>
)
