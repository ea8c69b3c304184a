/*
 * Handles edits to a country search field by writing the text into shared state and then filtering
 * the given codes by it in the view model's scope.
 */
package app.center.search

import app.centers.SelectDialToPhoneNumberViewModel
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import kotlinx.coroutines.launch

internal class CountrySearchChangeHandler(
    private val searchState: MutableState<String>,
    private val viewModel: SelectDialToPhoneNumberViewModel,
    private val countryCodes: List<CountryPhoneCode>,
) :
    (String) -> Unit {
    override fun invoke(t: String) {
        searchState.value = t
        // The text is read before launching, so the coroutine filters by this edit's value even if
        // the state changes again.
        val text = searchState.value
        viewModel.viewModelScope.launch {
            viewModel.updateFilterList(
                keySearch = text,
                allCodes = countryCodes,
            )
        }
    }
}
