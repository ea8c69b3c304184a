package com.zalnerix.common.entities.api.login

/** A new TOTP secret for the authenticator app: as a QR (a PNG data URI) and as text to type. */
data class TotpSetup(
    val qrCode: String,
    val manualCode: String
)
