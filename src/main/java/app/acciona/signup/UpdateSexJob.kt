/*
 * Stores the selected sex value in the form data and republishes the UI state with its flags
 * reset.
 */
package app.acciona.signup

class UpdateSexJob(
    private val viewModel: AccionaSignUpViewModel, private val sex: Int
) {
    operator fun invoke() {
        viewModel.signUpData = viewModel.signUpData.copy(sex = sex)
        viewModel.updateState()
    }

}
