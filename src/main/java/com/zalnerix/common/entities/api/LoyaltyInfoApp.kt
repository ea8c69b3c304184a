package com.zalnerix.common.entities.api

/** The center's external loyalty app: its Android package and the sign-in link that opens it. */
data class LoyaltyInfoApp(
    val packageAndroid: String,
    val autologinUrl: String,
    val schema: String? = null
)
