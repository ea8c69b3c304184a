package scheduling

/** What a cancel in the member's reservations lets go of: the booking, or the place on the waiting list. */
enum class ScheduleCancelType {
    CANCEL_BOOKING,
    CANCEL_TO_WAITING_LIST,
}
