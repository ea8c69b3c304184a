package com.zalnerix.common.entities.api.settings

/**
 * A user whom the member invited through the corporate programme.
 */
data class UserInvitedCorporateData(
    val name: String,
    val lastName: String,
    val creationDate: String,
    val photoUrl: String
)
