package com.zalnerix.common.entities.api

/**
 * The center's time zone as an IANA id such as "Europe/Madrid".
 */
data class TimeZoneData(
    val timeZoneByIana: String,
    val zoneIana: String?
)
