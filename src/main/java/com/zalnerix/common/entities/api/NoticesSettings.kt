package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

/** The member's notice switches on the platform: push and e-mail notices, and polls. */
data class NoticesSettings(
    @SerializedName("notifications") val notifications: Boolean,
    @SerializedName("polls") val polls: Boolean
)
