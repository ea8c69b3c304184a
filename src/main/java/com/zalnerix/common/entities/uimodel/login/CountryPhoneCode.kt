package com.zalnerix.common.entities.uimodel.login

/** A country's telephone dial code, as the phone field offers it. */
data class CountryPhoneCode(
    val name: String,
    val codeDial: String
)
