/*
 * A ViewModel that receives a settings repository and a notifications repository but declares no
 * members.
 */
package app.diet

import androidx.lifecycle.ViewModel
import com.zalnerix.notifications.NotificationsRepository
import repository.SettingsRepository

class NotificationsHistoryViewModel(
    settingsRepository: SettingsRepository,
    notificationsHistoryRepository: NotificationsRepository
) : ViewModel() {
}
