/*
 * Holds one center plus a member's session, read from JSON whose Spanish keys (idCentro, nombre,
 * idSocio, idioma) are mapped to English property names.
 */
package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

data class CentersDataAutoLogin(
    @SerializedName("idCentro") val idCenter: Int,
    @SerializedName("nombre") val nameCenter: String,
    @SerializedName("address") val addressCenter: String? = null,
    @SerializedName("publicToken") val publicToken: String? = null,
    @SerializedName("idSocio") val userId: Int,
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("idioma") val codeLanguage: String
)
