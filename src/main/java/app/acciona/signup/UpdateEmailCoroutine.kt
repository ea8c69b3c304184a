/*
 * Replaces signUpData with a copy holding the new email, then refreshes state.
 */
package app.acciona.signup

fun updateEmailCoroutine(viewModel: AccionaSignUpViewModel, email: String) {
    viewModel.signUpData = viewModel.signUpData.copy(email = email)
    viewModel.updateState()
}
