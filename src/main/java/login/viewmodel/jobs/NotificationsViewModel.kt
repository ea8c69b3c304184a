/*
 * Holds the notification preferences; it adds no state or logic.
 */
package login.viewmodel.jobs

import androidx.lifecycle.ViewModel
import storage.NotificationPreferences

class NotificationsViewModel(
    val notificationPreferences: NotificationPreferences
) : ViewModel()
