package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

/**
 * A member's postal address as the platform holds it: the street line, its place names and codes,
 * the coordinates, and its type (ADDRESS_TYPE_HOME or ADDRESS_TYPE_WORK).
 */
data class MemberAddress(
    @SerializedName("address") val address: String = "",
    @SerializedName("locality") val locality: String = "",
    @SerializedName("postalCode") val postalCode: String = "",
    @SerializedName("cityName") val cityName: String = "",
    @SerializedName("countryName") val countryName: String = "",
    @SerializedName("countryShortName") val countryShortName: String = "",
    @SerializedName("stateName") val stateName: String = "",
    @SerializedName("stateCode") val stateCode: String = "",
    @SerializedName("latitude") val latitude: Double = 0.0,
    @SerializedName("longitude") val longitude: Double = 0.0,
    @SerializedName("type") val type: Int = ADDRESS_TYPE_HOME,
    @SerializedName("professionId") val professionId: Int? = null
) {
    companion object {
        const val ADDRESS_TYPE_HOME = 1
        const val ADDRESS_TYPE_WORK = 2
    }
}

/** The platform's answer for the member's address: null while the member has none. */
data class MemberAddressData(@SerializedName("address") val address: MemberAddress? = null)
