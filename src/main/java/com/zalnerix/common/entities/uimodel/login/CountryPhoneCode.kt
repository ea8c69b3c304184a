package com.zalnerix.common.entities.uimodel.login

/** A country's telephone dial code, as the phone-number pickers list it (name "Spain", codeDial "+34", isoCode "ES"). */
data class CountryPhoneCode(
    val name: String,
    val codeDial: String,
    val isoCode: String = ""
)
