/*
 * Writes one code slot and republishes state. The index must be between 0 and 5.
 */
package app.acciona.signup

class VerifyCodeUpdateCodeString(
    val viewModel: CorporateVerifyCodeToSignUpViewModel,
    val index: Int,
    val code: String
) {
    fun run() {
        viewModel.codeDigits[index] = code
        viewModel.mutableState.value = AccionaVerifyCodeState(ArrayList(viewModel.codeDigits), codeValid = viewModel.isCodeValid())
    }
}
