package signup2

import signup.VerifyCodeToSignUpViewModel

/**
 * Passes the whole string to updateAllValues in one call.
 */
class AllValuesUpdater(private val viewModel: VerifyCodeToSignUpViewModel) : Function1<String, Unit> {
    override fun invoke(newValue: String) {
        viewModel.updateAllValues(newValue)
    }
}
