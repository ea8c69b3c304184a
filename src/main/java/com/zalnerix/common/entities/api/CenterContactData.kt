package com.zalnerix.common.entities.api

/** One way to reach the member's center, as the center tab lists it: only the fields of its type are set. */
data class CenterContactData(
    val typeContact: TypeContact,
    val phoneNumber: String? = null,
    val lat: String? = null,
    val lng: String? = null,
    val name: String? = null,
    val email: String? = null,
    val urlSite: String? = null,
    val facebook: String? = null,
    val instagram: String? = null
)
