/*
 * Stores the repeated password in a copy of the form data and republishes the UI state, which also
 * resets its flags.
 */
package app.acciona.signup

class UpdateRepeatPasswordJob(
    private val viewModel: AccionaSignUpViewModel, private val repeatPassword: String
) {
    operator fun invoke() {
        viewModel.signUpData = viewModel.signUpData.copy(repeatPassword = repeatPassword)
        viewModel.updateState()
    }

}
