package repository

import android.content.Context
import androidx.annotation.ColorInt
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import api.ApiService
import com.google.gson.Gson
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.CenterSettingAndPermissionDataSettings
import com.zalnerix.common.entities.api.MemberPermissionDataSettings
import com.zalnerix.common.entities.api.PersonalData
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import result.Result
import services.SettingsApi
import util.ResourceUrls

/**
 * The signed-in member's settings at their center, loaded from the platform and kept in
 * SETTINGS_DATA_PREFERENCES, so the getters answer offline. Until the first load has been stored
 * the getters throw; colors then gives the app's own colours.
 */
class SettingsRepository(val apiService: ApiService) {
    val context: Context get() = apiService.context
    private val settingsApi by lazy { apiService.create(SettingsApi::class.java) }
    private val preferences get() = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val gson = Gson()

    /** The center's colours. */
    val colors = Colors()

    /** The member's notice switches and the center's external apps, kept on the device. */
    val notificationPreferences get() = storage.NotificationPreferences(context)

    private fun url(endpoint: Int) =
        ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(endpoint)

    /** Loads the member's settings from the platform and stores them. */
    suspend fun fetchSettings(): Result<SettingsData> =
        apiService.sessionCall { settingsApi.getSettings(url(R.string.endpoint_settings), it).await() }
            .also { if (it is Result.Success) saveSettings(it.value) }

    /** Sends the scale's profile (birthdate, height, gender, activity level) as the member's personal data. */
    suspend fun saveBasculeConfig(config: BasculeConfig): Result<PersonalData> =
        apiService.sessionCall { settingsApi.saveBasculeConfig(url(R.string.endpoint_settings_personal_data), it, config).await() }
            .also { if (it is Result.Success) savePersonalData(it.value) }

    fun saveSettings(settings: SettingsData) {
        preferences.edit()
            .putString(SETTINGS_KEY, gson.toJson(settings))
            .putString(CENTER_SETTINGS_KEY, gson.toJson(CenterSettingAndPermissionDataSettings(settings.centerSetting, settings.centerPermission)))
            .putString(MEMBER_PERMISSION_KEY, gson.toJson(settings.memberPermission))
            .putString(USER_KEY, gson.toJson(settings.personalData))
            .apply()
    }

    fun savePersonalData(personalData: PersonalData) = store(USER_KEY, personalData)

    fun getSettingsData(): SettingsData = stored(SETTINGS_KEY)

    /** Units and formats: centimetersText, kilogramsText, date, ... */
    fun getUnitSettings(): RegionalConfigurationDataSettings = getSettingsData().regionalConfiguration

    fun getAppConfig(): SettingsData = getSettingsData()

    fun getTimeZone(): TimeZoneData = getSettingsData().timeZone

    /** The image shown where an item has none of its own. */
    fun getBasePhotosPath(): String? = getSettingsData().basePhotosPath

    fun getCenterSettings(): CenterSettingAndPermissionDataSettings = stored(CENTER_SETTINGS_KEY)

    fun getMemberPermission(): MemberPermissionDataSettings = stored(MEMBER_PERMISSION_KEY)

    fun getPersonalData(): PersonalData = stored(USER_KEY)

    /** The member's switch for the onboarding assistant, kept until the next load. */
    fun setOnBoarding(active: Boolean) = store(SETTINGS_KEY, getSettingsData().copy(isActiveOnBoarding = active))

    /** The rewards tutorial has been seen: it is not offered again. */
    fun markTutorialSeen() = store(MEMBER_PERMISSION_KEY, getMemberPermission().copy(isActiveTutorial = false))

    fun clearSettings() = preferences.edit().clear().apply()

    private fun store(key: String, value: Any) = preferences.edit().putString(key, gson.toJson(value)).apply()

    private inline fun <reified T> stored(key: String): T =
        gson.fromJson(preferences.getString(key, null) ?: error("No settings stored yet"), T::class.java)

    inner class Colors {
        @ColorInt
        fun primaryColorInt(): Int = color(R.color.corporate_color) { it.mainColor }

        @ColorInt
        fun secondaryColorInt(): Int = color(R.color.white) { it.secondaryColor }

        fun primaryColor(): Color = Color(primaryColorInt())

        fun secondaryColor(): Color = Color(secondaryColorInt())

        private fun color(default: Int, of: (SettingsData) -> String): Int = try {
            of(getSettingsData()).toColorInt()
        } catch (e: Exception) {
            ContextCompat.getColor(context, default)
        }
    }

    companion object {
        const val PREFERENCES = "SETTINGS_DATA_PREFERENCES"
        const val SETTINGS_KEY = "SETTINGS_DATA"
        const val USER_KEY = "USER_DATA"
        const val CENTER_SETTINGS_KEY = "CENTER_SETTINGS_PERMISSION"
        const val MEMBER_PERMISSION_KEY = "MEMBER_PERMISSION_SETTINGS"
    }
}
