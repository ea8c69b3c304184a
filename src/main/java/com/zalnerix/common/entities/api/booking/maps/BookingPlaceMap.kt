package com.zalnerix.common.entities.api.booking.maps

import com.zalnerix.common.entities.api.booking.PlaceReservationState

/** A class's room drawn as a map: its places row by row. */
data class BookingPlaceMap(val rows: List<List<PlaceReservationState>>)
