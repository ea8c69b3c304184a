package com.zalnerix.common.entities.api.register.centers

/** The center a new member signs up at: its public token goes with the sign-up calls. */
data class CenterRegisterInfo(
    val id: Int,
    val name: String,
    val publicToken: String
)
