/*
 * Holds a member id, serial number and an optional QR guid that defaults to null.
 */
package com.zalnerix.common.entities.api.integration

data class QrBodytoneRequest(
    val idMember: Int,
    val qrGuid: String? = null,
    val serialNumber: String
)
