/*
 * Holds the state for the country dial-code picker. The filtered list and the selection live in
 * plain fields, and updateState copies both into a new CountryCodeSeledtedState published on
 * uiState. The filter and selection helpers each set one field and then call updateState.
 */
package app.centers

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectDialToPhoneNumberViewModel : ViewModel() {

    var countriesList: List<CountryPhoneCode>? = null
    var selectedCountry: CountryPhoneCode? = null
    private val state = MutableStateFlow(CountryCodeSeledtedState())
    val uiState = state.asStateFlow()

    suspend fun updateFilterList(keySearch: String, allCodes: List<CountryPhoneCode>) =
        UpdateFilterListCoroutine(this, keySearch, allCodes)()

    fun updateCountrySelected(selectedCode: CountryPhoneCode) = UpdateCountrySelectedCoroutine(this, selectedCode)()

    fun updateState() {
        state.value = CountryCodeSeledtedState(
            countryCodeList = countriesList ?: emptyList(),
            countryCodeSelected = selectedCountry,
        )
    }
}
