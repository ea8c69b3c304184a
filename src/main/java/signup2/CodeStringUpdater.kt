package signup2

import signup.VerifyCodeToSignUpViewModel

/**
 * Forwards the field index and its text unchanged to updateCodeString.
 */
class CodeStringUpdater(private val viewModel: VerifyCodeToSignUpViewModel) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, value: String) {
        viewModel.updateCodeString(index, value)
    }
}
