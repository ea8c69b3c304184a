/*
 * Sends the notifications setting to the account repository on the IO dispatcher; on success it
 * copies the value into shared preferences and signals successMessage, and on failure it posts the
 * connection-status text to errorMessage.
 */
package settings.viewmodel

import com.proyecto.gymbody.tgcustom.R
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NotificationCheckLambda(
    private val viewModel: NotificationNoticesSettingsViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        val updateNotificationValueResult = withContext(Dispatchers.IO) {
            viewModel.notificationNoticesSettingsRepository.updateNotifications(enabled)
        }
        if (updateNotificationValueResult is Result.Success) {
            val preferences = viewModel.notificationNoticesSettingsRepository.preferences
            // Stores wantNotifications, which changeNotifications sets to the same enabled value
            // before launching; apply commits the edit asynchronously.
            preferences.sharedPreferences.edit()
                .putBoolean(preferences.notificationsKey, viewModel.wantNotifications).apply()
            viewModel.successMessage.value = ""
        } else if (updateNotificationValueResult is Result.Failure) {
            viewModel.errorMessage.value =
                viewModel.context.resources.getString(R.string.msg_remember_connection_status)
        }
    }
}
