/*
 * Turns a one-argument function call into a run of VerifyCodeUpdateAllValues, built with the held
 * viewModel and the new value.
 */
package signup2

import app.acciona.signup.CorporateVerifyCodeToSignUpViewModel
import app.acciona.signup.VerifyCodeUpdateAllValues

class AllValuesUpdater(private val viewModel: CorporateVerifyCodeToSignUpViewModel) : Function1<String, Unit> {
    override fun invoke(newValue: String) {
        VerifyCodeUpdateAllValues(viewModel, newValue).run()
    }
}
