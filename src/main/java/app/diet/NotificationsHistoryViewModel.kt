package app.diet

import androidx.lifecycle.ViewModel
import notifications.NotificationsHistoryRepository
import repository.SettingsRepository

/**
 * Both repositories are constructor parameters only and are not stored as properties.
 */
class NotificationsHistoryViewModel(
    settingsRepository: SettingsRepository,
    notificationsHistoryRepository: NotificationsHistoryRepository
) : ViewModel() {
}
