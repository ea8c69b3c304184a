/*
 * Replaces signUpData with a copy holding the new phone, then refreshes state.
 */
package app.acciona.signup

fun updatePhoneCoroutine(viewModel: AccionaSignUpViewModel, phone : String) {
    viewModel.signUpData = viewModel.signUpData.copy(phone = phone)
    viewModel.updateState()
}
