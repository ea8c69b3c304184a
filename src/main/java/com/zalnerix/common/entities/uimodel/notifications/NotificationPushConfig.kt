package com.zalnerix.common.entities.uimodel.notifications

/** A push notification the member opened, waiting for the home screen to show it. */
data class NotificationPushConfig(
    val idPush: Int,
    val message: String?
)
