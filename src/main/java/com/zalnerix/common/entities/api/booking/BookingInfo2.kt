package com.zalnerix.common.entities.api.booking

/** One row of a class card's details: its text and what it tells. */
data class BookingInfo2(val info: String, val type: BookingInfoType)
