/*
 * Replaces signUpData with a copy holding the new password, then refreshes state.
 */
package app.acciona.signup

fun updatePasswordCoroutine(viewModel: AccionaSignUpViewModel, password: String) {
    viewModel.signUpData = viewModel.signUpData.copy(password = password)
    viewModel.updateState()
}
