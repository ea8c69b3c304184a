package com.zalnerix.common.entities.uimodel.timetablebooking

/** What a [BookingAction] asks the screen it opens to do. */
enum class BookingActionType {
    CANCEL_APPOINTMENT,
}
