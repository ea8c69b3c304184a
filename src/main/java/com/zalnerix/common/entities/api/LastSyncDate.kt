package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

/** The last day ("yyyy-MM-dd") of Google Fit data the platform holds for the member, or none yet. */
data class LastSyncDate(@SerializedName("lastSyncDate") val lastSyncDate: String?)
