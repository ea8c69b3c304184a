/*
 * Immutable value for one time slot: its staff member, date, time, room, credit count and booked
 * flag.
 */
package com.zalnerix.common.entities.uimodel.services

data class SlotInTime(
    val action: Int,
    val idScheduleService: String,
    val idStaff: String,
    val staffName: String,
    val date: String,
    val timeSlot: String,
    val credits: Int,
    val room: String,
    val isBooked: Boolean
)
