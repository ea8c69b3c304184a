/*
 * Replaces signUpData with a copy holding the new name, then refreshes state.
 */
package app.acciona.signup

fun updateNameCoroutine(viewModel: AccionaSignUpViewModel, name: String) {
    viewModel.signUpData = viewModel.signUpData.copy(name = name)
    viewModel.updateState()
}
