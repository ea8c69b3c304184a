/*
 * Serves as a Boolean callback for a country row. It ignores the Boolean and, in the view model's
 * scope, marks the code it was built with as the selected country.
 */
package app.center.search

import app.centers.SelectDialToPhoneNumberViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.launch

internal class CountrySelectionHandler(
    private val viewModel: SelectDialToPhoneNumberViewModel,
    private val selectedCode: CountryPhoneCode,
) :
    Function1<Boolean, Unit> {
    override fun invoke(t: Boolean) {
        viewModel.viewModelScope.launch {
            viewModel.updateCountrySelected(
                selectedCode = selectedCode,
            )
        }
    }
}
