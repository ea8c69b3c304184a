/*
 * Stores the new email in the view model before building the state, because isEmailValid() reads
 * viewModel.email. The new state also clears the error and loading flags.
 */
package app.acciona.signup

class UpdateEmailJob(
    private val viewModel: AccionaCheckEmailToSignUpViewModel, private val email: String
) {
    operator fun invoke(){
        viewModel.email=email
        viewModel.state.value= AccionaCheckEmailToSignUpState(
            email = email,
            isValidEmail = viewModel.isEmailValid(),
        )
    }

}
