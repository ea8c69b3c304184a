package com.zalnerix.common.entities.api.chat.videocall

/** A video-call room that is calling the member now. */
data class RoomActiveDto(
    val roomId: String,
    val roomName: String? = null,
    val callerName: String? = null,
    val isOneToOne: Boolean = true
)
