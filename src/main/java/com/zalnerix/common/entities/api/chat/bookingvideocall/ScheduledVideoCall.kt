package com.zalnerix.common.entities.api.chat.bookingvideocall

data class GetScheduledVideoCallDataAccess(val meetingId: String, val centerId: String, val userId: Int)

/** What a member needs to join a scheduled video call. */
data class ScheduledVideoCallDataAccessDto(
    val meetingId: String,
    val roomId: String? = null,
    val token: String? = null,
    val professional: String? = null,
    val date: String? = null,
    val available: Boolean = false
)
