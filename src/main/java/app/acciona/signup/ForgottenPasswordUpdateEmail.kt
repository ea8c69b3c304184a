/*
 * Stores a new email and republishes state, clearing loading, success and error.
 */
package app.acciona.signup

class ForgottenPasswordUpdateEmail(
    val viewModel: CorporateForgottenPasswordViewModel,
    val email: String
) {
    fun run() {
        viewModel.email = email
        viewModel.updateState()
    }
}
