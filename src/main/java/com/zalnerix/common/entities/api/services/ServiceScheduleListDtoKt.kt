/*
 * Converts a schedule list into UI data: one SlotInTime per schedule plus a list with one entry
 * per staff member. Each slot's time range is built by parsing UTC start and end strings and
 * printing them in the IANA zone from TimeZoneData. The slots are sorted by start time and then
 * staff name, and the professionals are sorted by name.
 */
package com.zalnerix.common.entities.api.services

import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.services.SlotInTime
import com.zalnerix.common.entities.uimodel.services.SlotsAndProfessionals
import com.zalnerix.common.entities.uimodel.services.StaffUI
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * For example, with pattern "HH:mm" and a zone one hour ahead of UTC, a start of 09:00Z and an end
 * of 10:00Z give "10:00 - 11:00".
 */
fun calculateTimeRange(
    startDate: String,
    endDate: String,
    formatDate: String,
    timeZoneData: TimeZoneData,
): String {
    return formatInZone(startDate, formatDate, timeZoneData.timeZoneByIana) +
        " - " + formatInZone(endDate, formatDate, timeZoneData.timeZoneByIana)
}

/** A UTC time such as "2026-12-16T09:00:00Z" in the given pattern and IANA zone. */
private fun formatInZone(utcText: String, pattern: String, timeZoneByIana: String): String {
    // Input must match this shape exactly, with no fractional seconds or offset; anything else
    // makes parse throw. An unknown zone id falls back to GMT in TimeZone.getTimeZone.
    val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
    parser.timeZone = TimeZone.getTimeZone("UTC")
    val formatter = SimpleDateFormat(pattern, Locale.getDefault())
    formatter.timeZone = TimeZone.getTimeZone(timeZoneByIana)
    return formatter.format(parser.parse(utcText)!!)
}

fun ServiceScheduleListDto.mapToUIData(
    formatDate: String,
    timeZoneData: TimeZoneData,
): SlotsAndProfessionals {
    val staffList = mutableListOf<StaffUI>()
    val slotInTime = mutableListOf<SlotInTime>()
    val idStaff = mutableSetOf<String>()
    schedules.forEach {
        // add returns false for an id already seen, so each staff member is listed once, taken
        // from their first schedule. The name becomes "name lastName", or just name when lastName
        // is null or blank.
        if (idStaff.add(it.staff.id)) {
            staffList.add(
                StaffUI(
                    it.staff.id,
                    it.staff.lastName.takeUnless { lastname -> lastname.isNullOrBlank() }
                        ?.let { lastname -> "${it.staff.name} $lastname" }
                        ?: it.staff.name,
                    it.staff.urlPhoto,
                    false
                )
            )
        }
        // A missing schedule id becomes "", missing credits become 0, and an empty rooms list
        // gives room "".
        slotInTime.add(
            SlotInTime(
                action = it.action,
                idScheduleService = it.idScheduleService ?: "",
                idStaff = it.staff.id,
                staffName = if (it.staff.lastName.isNullOrBlank()) it.staff.name
                    else it.staff.name+" "+it.staff.lastName,
                date = it.initialTime,
                timeSlot = calculateTimeRange(
                    startDate = it.initialTime,
                    endDate = it.endTime,
                    formatDate = formatDate,
                    timeZoneData = timeZoneData
                ),
                credits = it.amountCredits ?: 0,
                room = it.rooms.firstOrNull()?.room ?: "",
                isBooked = it.isBookForMe
            )
        )
    }
    // date is the raw UTC string, compared as text. This sorts chronologically because every
    // string has already been parsed in the fixed-width format.
    return SlotsAndProfessionals(
        slotsInTime = slotInTime.sortedWith(
            compareBy<SlotInTime> { it.date }.thenBy { it.staffName }
        ).toMutableList(),
        professionals = staffList.sortedBy { it.staffName }.toMutableList(),
    )
}
