/*
 * Staff record with string ids; unlike Staff, photo and urlPhoto are nullable and default to null.
 */
package com.zalnerix.common.entities.api.onboarding

data class StaffServices(
    val id: String,
    val idStaff: String,
    val name: String,
    val lastName: String,
    val photo: String? = null,
    val publicToken: String,
    val urlPhoto: String? = null
)
