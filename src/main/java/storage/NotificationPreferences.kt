package storage

import android.content.Context
import android.content.SharedPreferences

/** The member's notice switches as last accepted by the platform: push and e-mail notices, polls. */
class NotificationPreferences(val context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("NOTIFICATION_PREFERENCES", Context.MODE_PRIVATE)
    val notificationsKey = "notifications"
    val pollsKey = "polls"
}
