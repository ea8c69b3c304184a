package storage

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences

/**
 * The member's notice switches as last accepted by the platform: push and e-mail notices, polls;
 * and the center's external apps (ListExternalApps as JSON) that its tab offers.
 */
class NotificationPreferences(val context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("NOTIFICATION_PREFERENCES", Context.MODE_PRIVATE)
    val notificationsKey = "notifications"
    val pollsKey = "polls"
    val listExternalAppsKey = "listExternalApps"

    /** A push notification of the app is still in the status bar. */
    val hasPushNotificationPending: Boolean
        get() = context.getSystemService(NotificationManager::class.java).activeNotifications.isNotEmpty()
}
