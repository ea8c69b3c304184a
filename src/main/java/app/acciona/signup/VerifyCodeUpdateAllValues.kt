package app.acciona.signup

class VerifyCodeUpdateAllValues(
    val viewModel: CorporateVerifyCodeToSignUpViewModel,
    val code: String
) {
    // Spreads the characters of a whole code over the digit slots.
    fun run() {
        // Codes longer than six characters throw; shorter ones leave the remaining slots as they
        // were.
        var i = 0
        code.forEach {
            viewModel.codeDigits[i] = it.toString()
            i++
        }
        viewModel.mutableState.value = AccionaVerifyCodeState(ArrayList(viewModel.codeDigits), codeValid = viewModel.isCodeValid())
    }
}
