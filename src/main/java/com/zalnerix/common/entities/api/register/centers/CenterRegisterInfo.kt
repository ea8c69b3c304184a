package com.zalnerix.common.entities.api.register.centers

import com.google.gson.annotations.SerializedName

/** The center a new member signs up at: its public token goes with the sign-up calls. */
data class CenterRegisterInfo(
    val id: Int,
    val name: String,
    val publicToken: String,
    @SerializedName("publicLOPDUrl") val lopdUrl: String? = null
) : java.io.Serializable {
    /** The address of the center's public terms and privacy text. */
    fun getPublicLOPDUrl(): String = lopdUrl.orEmpty()
}
