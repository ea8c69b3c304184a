/*
 * Stores the chosen country code on the view model and republishes the state, synchronously and
 * without suspending.
 */
package app.centers

import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode

class UpdateCountrySelectedCoroutine(
    private val viewModel: SelectDialToPhoneNumberViewModel,
    private val countryCode: CountryPhoneCode,
) {
    operator fun invoke() {
        viewModel.selectedCountry = countryCode
        viewModel.updateState()
    }
}
