/*
 * Sets the dial code that is prefixed to the phone at sign-up, then refreshes state.
 */
package app.acciona.signup

import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode

fun updateCodePhoneCoroutine(
    viewModel: AccionaSignUpViewModel,
    phoneCode : CountryPhoneCode
) {
    viewModel.countryPhoneCode = phoneCode
    viewModel.updateState()
}
