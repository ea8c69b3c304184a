package com.zalnerix.common.entities.uimodel.rewards

/**
 * A guest the member referred; qrCode is a Base64 image.
 */
data class ReferralData(
    val nameReferral: String,
    val type: ReferralType,
    val qrCode: String?,
    val qrCodeLink: String?
)
