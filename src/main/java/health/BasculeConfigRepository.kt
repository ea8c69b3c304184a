package health

import android.content.Context
import android.content.SharedPreferences
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import repository.SettingsRepository

/** The smart scale's profile, taken from the member's personal data, and whether it has been saved. */
class BasculeConfigRepository(private val settingsRepository: SettingsRepository) {
    val configSavedPreference = ConfigSavedPreference(
        settingsRepository.context.getSharedPreferences("BASCULE_CONFIG_PREFERENCES", Context.MODE_PRIVATE),
        "configSaved"
    )

    fun getConfig(): BasculeConfig = settingsRepository.getPersonalData().let {
        BasculeConfig(it.birthdate, it.height.toInt(), it.gender, it.activityLevel)
    }

    class ConfigSavedPreference(val preferences: SharedPreferences, val key: String)
}
