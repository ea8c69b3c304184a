package settings.viewmodel

import android.content.Context
import com.proyecto.gymbody.tgcustom.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.google.gson.Gson
import com.zalnerix.common.entities.api.PersonalData
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import repository.PersonalDataRepository
import repository.SettingsRepository
import repository.UserRepository
import com.zalnerix.common.entities.api.MemberAddress
import result.Result
import livedata.LiveState

/**
 * personalData and errorMessage are filled by PersonalDataLambda.
 */
class PersonalInformationSettingsViewModel(
    val context: Context,
    /** Repositories */
    val settingsRepository: SettingsRepository,
    val personalDataRepository: PersonalDataRepository,
    val userRepository: UserRepository,
) : ViewModel() {
    /** -- -- -- -- -- ViewModel State  -- -- -- -- **/

    /** PersonalData State */
    val personalData = LiveState<PersonalData>()

    /** ErrorMessage State */
    val errorMessage = LiveState<String>()

    /** The units and formats of the member's center. */
    val units: RegionalConfigurationDataSettings get() = settingsRepository.getUnitSettings()

    /** Screen state: AddNewAddress asks the member for an address (they have none yet). */
    val state = LiveState<State>()

    /** One-off events of the screen. */
    val event = LiveState<Event>()

    /** The address the add-address dialog starts from: the member's own, or empty. */
    var paramsAddress = MemberAddress()

    /** Loads the member's address from the platform; none yet makes the state AddNewAddress. */
    suspend fun fetchCurrentAddress() {
        when (val result = userRepository.fetchAddress()) {
            is Result.Success -> {
                paramsAddress = result.value ?: MemberAddress()
                if (result.value == null) state.value = State.AddNewAddress
            }
            is Result.Failure -> errorMessage.value = (result.error as? String) ?: context.getString(R.string.txt_generic_error_message)
        }
    }

    enum class Event { TERMS_AND_CONDITIONS_OK_CLICK, GO_TO_HOME }

    sealed class State {
        object ActivateGMS : State()
        object AddNewAddress : State()
    }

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
        ) ?: units
    }
}
