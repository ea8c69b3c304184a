package com.zalnerix.common.entities.api.booking

import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap

/**
 * One class of the center's timetable as the member sees it: its activity, room, staff and time,
 * and the member's booking state in it ([bookingState] picks the card's action: 1 reserve,
 * 2 full, 3 booked (cancel), 12 full with a waiting list to join, 15 on the waiting list).
 */
data class Schedule(
    val id: Int,
    val date: String,
    val timeStart: String,
    val duration: Int,
    val activity: ScheduleActivity,
    val room: ScheduleRoom,
    val staff: ScheduleStaff? = null,
    val scaleDifficulty: ScaleDifficulty? = null,
    var favorite: Boolean = false,
    val bookingState: Int,
    val bookingStateText: String? = null,
    val orderBookingWaitText: String? = null,
    val bookingInfo: ScheduleBookingInfo,
    val places: List<PlaceReservationState>? = null,
    val bookingPlaceMap: BookingPlaceMap? = null,
)

data class ScheduleActivity(val id: Int, val name: String, val description: String? = null, val colorScheduler: String? = null)

data class ScheduleRoom(val room: String)

data class ScheduleStaff(val name: String? = null, val lastName: String? = null)

data class ScaleDifficulty(val name: String? = null)

/** How the class is booked: streamed, paid with credits, with numbered seats ([seatByRow] a row). */
data class ScheduleBookingInfo(
    val isStreaming: Boolean = false,
    val isPayment: Boolean = false,
    val amountCredits: Int = 0,
    val isNumberedSeat: Boolean = false,
    val seatByRow: Int = 0,
    val isReservable: Boolean = true,
)
