package storage

import android.content.Context

class NotificationPreferences(val context: Context)
