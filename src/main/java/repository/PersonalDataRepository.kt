/*
 * Gets the member's personal data from the settings endpoint. On success it first stores the
 * regional configuration as JSON under regionalConfigurationKey in PERSONAL_DATA_PREFERENCES, then
 * returns only personalData. A failure is passed on unchanged and stores nothing.
 */
package repository

import android.content.Context
import android.content.SharedPreferences
import api.ApiService
import com.google.gson.Gson
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.PersonalData
import result.Result
import services.SettingsApi
import util.ResourceUrls

/** The member's personal data as the platform holds it, with the units and formats of their center. */
class PersonalDataRepository(val apiService: ApiService) {
    private val settingsApi by lazy { apiService.create(SettingsApi::class.java) }
    /**
     * Bundles the private preferences file with the key the configuration is written under.
     */
    val preferences = Preferences(
        apiService.context.getSharedPreferences("PERSONAL_DATA_PREFERENCES", Context.MODE_PRIVATE), "regionalConfiguration"
    )

    /** Loads the member's personal data; the center's regional configuration is kept alongside. */
    suspend fun getPersonalData(): Result<PersonalData> {
        val context = apiService.context
        val settings = apiService.sessionCall {
            settingsApi.getSettings(ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(R.string.endpoint_settings), it).await()
        }
        return when (settings) {
            is Result.Success -> {
                // The configuration is written before the data is returned, so readers of the
                // preferences see it once this call has succeeded.
                preferences.sharedPreferences.edit()
                    .putString(preferences.regionalConfigurationKey, Gson().toJson(settings.value.regionalConfiguration)).apply()
                Result.Success(settings.value.personalData)
            }
            is Result.Failure -> settings
        }
    }

    /**
     * A plain holder; it does no reading or writing itself.
     */
    class Preferences(val sharedPreferences: SharedPreferences, val regionalConfigurationKey: String)
}
