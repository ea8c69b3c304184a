package com.zalnerix.common.entities.api.acciona

/**
 * Corporate sign-up form; phone carries the dial code, a space and the number.
 */
data class AccionaSignUpData(
    val name: String,
    val lastName: String,
    val phone: String,
    val password: String,
    val birthDate: String,
    val email: String,
    val documentTypeId: Int,
    val hash: String
)
