/*
 * Wraps the platform's settings endpoints for the signed-in member (notices, password, data copy,
 * languages). Each call goes through sessionCall, which adds the stored session token and turns
 * the response into a Result. getNotices also copies the two notice switches into
 * NotificationPreferences, so the device keeps the values of the last successful read.
 */
package repository

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.ChangeLanguage
import com.zalnerix.common.entities.api.LanguageData
import com.zalnerix.common.entities.api.NoticesSettings
import result.Result
import services.SettingsApi
import storage.NotificationPreferences
import util.ResourceUrls

/** The member's notice switches on the platform, and the copy kept on the device. */
class AccountRepository(val apiService: ApiService) {
    /**
     * Created on first use, then reused for every call of this instance.
     */
    private val settingsApi by lazy { apiService.create(SettingsApi::class.java) }
    val preferences = NotificationPreferences(apiService.context)

    /**
     * Joins the members base URL with an endpoint string resource; every call here builds its
     * address this way.
     */
    private fun url(endpoint: Int) =
        ResourceUrls.getUrl(apiService.context, R.string.url_base_members) + apiService.context.getString(endpoint)

    /**
     * Sends the switch as the body {"enabled": enabled}; with no stored token sessionCall returns
     * Failure without a request.
     */
    suspend fun updateNotifications(enabled: Boolean): Result<Unit> = apiService.sessionCall {
        settingsApi.updateNotifications(url(R.string.endpoint_settings_notifications), it, mapOf("enabled" to enabled)).await()
    }

    /**
     * Both passwords travel in one map body, keyed currentPassword and newPassword.
     */
    suspend fun changePassword(currentPassword: String, newPassword: String): Result<Unit> = apiService.sessionCall {
        settingsApi.changePassword(
            url(R.string.endpoint_settings_password), it,
            mapOf("currentPassword" to currentPassword, "newPassword" to newPassword)
        ).await()
    }

    /** Asks the platform to send the member a copy of their data. */
    suspend fun requestDataDownload(): Result<Unit> =
        apiService.sessionCall { settingsApi.requestDataDownload(url(R.string.endpoint_data_download), it).await() }

    suspend fun getLanguages(): Result<List<LanguageData>> =
        apiService.sessionCall { settingsApi.getLanguages(url(R.string.endpoint_languages), it).await() }

    /**
     * The chosen id is wrapped in ChangeLanguage as the body.
     */
    suspend fun changeLanguage(idLanguage: Int): Result<Unit> =
        apiService.sessionCall { settingsApi.changeLanguage(url(R.string.endpoint_language), it, ChangeLanguage(idLanguage)).await() }

    /** Reads both switches from the platform and keeps them on the device. */
    suspend fun getNotices(): Result<NoticesSettings> =
        apiService.sessionCall { settingsApi.getNotices(url(R.string.endpoint_notices), it).await() }.also {
            // Only a Success overwrites the stored switches; a failure leaves the last known
            // values on the device.
            if (it is Result.Success) preferences.sharedPreferences.edit()
                .putBoolean(preferences.notificationsKey, it.value.notifications)
                .putBoolean(preferences.pollsKey, it.value.polls).apply()
        }
}
