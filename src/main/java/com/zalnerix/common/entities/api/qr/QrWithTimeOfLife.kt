package com.zalnerix.common.entities.api.qr

import com.google.gson.annotations.SerializedName

/** The member's access QR as a Base64 PNG, valid for [timeToLive] seconds. */
data class QrWithTimeOfLife(
    @SerializedName("qrBase64") val qrBase64: String,
    @SerializedName("timeToLive") val timeToLive: Long = 0
)
