/*
 * Replaces signUpData with a copy holding the new last name, then refreshes state.
 */
package app.acciona.signup

fun updateLastNameCoroutine(viewModel: AccionaSignUpViewModel, lastName: String) {
    viewModel.signUpData = viewModel.signUpData.copy(lastName = lastName)
    viewModel.updateState()
}
