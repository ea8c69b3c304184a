package com.zalnerix.common.entities.uimodel.timetablebooking

/**
 * A booking to add to the device calendar; month runs 1 to 12.
 */
data class SendCalendarData(
    val title: String,
    val year: Int,
    val month: Int,
    val day: Int,
    val startHour: Int,
    val startMinute: Int,
    val endHour: Int,
    val endMinute: Int,
    val centerId: String,
    val description: String,
)
