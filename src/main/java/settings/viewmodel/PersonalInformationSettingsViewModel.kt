package settings.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.google.gson.Gson
import com.zalnerix.common.entities.api.PersonalData
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import repository.PersonalDataRepository
import repository.SettingsRepository
import livedata.LiveState

/**
 * personalData and errorMessage are filled by PersonalDataLambda.
 */
class PersonalInformationSettingsViewModel(
    val context: Context,
    /** Repositories */
    val settingsRepository: SettingsRepository,
    val personalDataRepository: PersonalDataRepository,
) : ViewModel() {
    /** -- -- -- -- -- ViewModel State  -- -- -- -- **/

    /** PersonalData State */
    val personalData = LiveState<PersonalData>()

    /** ErrorMessage State */
    val errorMessage = LiveState<String>()

    /** The units and formats of the member's center. */
    val units: RegionalConfigurationDataSettings get() = settingsRepository.getUnitSettings()

    fun loadPersonalData() {
        viewModelScope.launch { PersonalDataLambda(this@PersonalInformationSettingsViewModel)() }
    }

    /** Regional Configuration Logics */
    fun getRegionalConfiguration(): RegionalConfigurationDataSettings {
        // Each call parses the stored JSON anew with a fresh Gson, so a later preference write is
        // seen on the next call.
        val preferences = personalDataRepository.preferences
        return Gson().fromJson(
            preferences.sharedPreferences.getString(preferences.regionalConfigurationKey, "") ?: "",
            RegionalConfigurationDataSettings::class.java
        )
    }
}
