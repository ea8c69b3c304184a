package com.zalnerix.common.entities.api.services

import com.zalnerix.common.entities.api.onboarding.RoomV2

/** One of the member's booked services as the platform details it; [dateTime] is UTC. */
data class BookedServiceDto(
    val idService: String,
    val dateTime: String,
    val rooms: List<RoomV2>?,
    val staff: Staff?,
    val isPremiun: Boolean?,
    val amountCredits: Int?,
    val description: String?,
)
