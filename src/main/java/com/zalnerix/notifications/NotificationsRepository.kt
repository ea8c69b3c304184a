/*
 * Runs NotificationsApi calls through apiService.sessionCall, which hands each lambda the token it
 * passes as the Authorization value, and returns the outcome as Result.
 */
package com.zalnerix.notifications

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.notifications.NotificationData
import repository.SettingsRepository
import repository.sessionCall
import result.Result
import util.ResourceUrls

/** The member's notification history, newest first, and the center's colours to show it in. */
class NotificationsRepository(val apiService: ApiService) {
    /**
     * Lazy, so the Retrofit proxy is created on the first call rather than with the repository.
     */
    private val notificationsApi by lazy { apiService.create(NotificationsApi::class.java) }
    val settingsRepository = SettingsRepository(apiService)

    /**
     * Plain concatenation with no separator added, so the slash between base and endpoint must
     * come from the resources.
     */
    private fun url(endpoint: Int) =
        ResourceUrls.getUrl(apiService.context, R.string.url_base_members) + apiService.context.getString(endpoint)

    suspend fun getNotifications(): Result<List<NotificationData>> =
        apiService.sessionCall { notificationsApi.getNotifications(url(R.string.endpoint_notifications), it).await() }

    suspend fun markAllAsRead(): Result<List<NotificationData>> =
        apiService.sessionCall { notificationsApi.markAllAsRead(url(R.string.endpoint_notifications_read), it).await() }
}
