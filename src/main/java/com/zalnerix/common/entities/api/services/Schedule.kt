package com.zalnerix.common.entities.api.services

import com.zalnerix.common.entities.api.onboarding.RoomV2

/**
 * One bookable slot of a service with a professional; times are UTC ISO strings.
 */
data class Schedule(
    val action: Int,
    val idScheduleService: String?,
    val initialTime: String,
    val endTime: String,
    val amountCredits: Int?,
    val staff: Staff,
    val rooms: List<RoomV2>,
    val isBookForMe: Boolean
)
