package com.zalnerix.common.entities.api.services

/**
 * Cancels a booking: a booked service slot by (action, idScheduleService), an external activity
 * by (bookingId, cancelReason). Gson leaves the unset fields out of the body.
 */
data class CancelBookedRequest(
    val action: Int? = null,
    val idScheduleService: String? = null,
    val bookingId: Int? = null,
    val cancelReason: String? = null,
)
