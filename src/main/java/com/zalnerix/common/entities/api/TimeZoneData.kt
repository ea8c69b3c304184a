package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

/** The center's time zone, as an IANA id ("Europe/Madrid"). */
data class TimeZoneData(
    @SerializedName("timeZoneByIana") val timeZoneByIana: String
)
