package com.zalnerix.common.entities.api.services

/**
 * Books one slot of a service; idScheduleService only goes with a scheduled session (action 4).
 */
data class BookServiceRequest(
    val action: Int,
    val idStaff: String,
    val date: String,
    val idScheduleService: String?,
    val useSubscriptionCredits: Boolean,
)
