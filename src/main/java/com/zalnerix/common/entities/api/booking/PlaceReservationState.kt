package com.zalnerix.common.entities.api.booking

/**
 * A seat of a class's place map, as the platform numbers its states.
 */
enum class PlaceReservationState(val id: Int) {
    FREE_PLACE(0),
    OCCUPIED_PLACE(1),
    YOUR_PLACE(2),
}
