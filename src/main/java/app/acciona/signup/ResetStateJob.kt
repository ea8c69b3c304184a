/*
 * Clears the error and loading flags by republishing a state built only from the current email and
 * its validity.
 */
package app.acciona.signup

class ResetStateJob(private val viewModel: AccionaCheckEmailToSignUpViewModel) {
    operator fun invoke(){
        viewModel.state.value= AccionaCheckEmailToSignUpState(
            email = viewModel.email,
            isValidEmail = viewModel.isEmailValid(),
        )
    }
}
