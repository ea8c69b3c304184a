package com.zalnerix.common.entities.api.notifications

import com.google.gson.annotations.SerializedName

/** One push notification sent to the member; date is UTC "yyyy-MM-dd'T'HH:mm:ss". */
data class NotificationData(
    @SerializedName("idPush") val idPush: Int,
    @SerializedName("message") val message: String,
    @SerializedName("date") val date: String,
    @SerializedName("isRead") val isRead: Boolean
)
