package com.zalnerix.common.entities.api.booking

import com.proyecto.gymbody.tgcustom.R

/** The kinds of detail rows of a class card, each with its title and icon. */
enum class BookingInfoType(val resourceString: Int, val resourceImage: Int) {
    BOOKING_INFO_TECHNICAL(R.string.txt_booking_info_staff, R.drawable.ic_booking_info_staff),
    BOOKING_INFO_PLACE(R.string.txt_booking_info_place, R.drawable.ic_booking_info_place),
    BOOKING_INFO_DURATION(R.string.txt_booking_info_duration, R.drawable.ic_booking_info_duration),
    BOOKING_INFO_LEVEL(R.string.txt_booking_info_level, R.drawable.ic_booking_info_level),
    BOOKING_INFO_PREMIUM(R.string.txt_booking_info_credits, R.drawable.ic_booking_info_credits),
}
