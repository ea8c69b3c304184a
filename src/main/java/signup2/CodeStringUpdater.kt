/*
 * Turns a two-argument call of index and value into a run of VerifyCodeUpdateCodeString against
 * the held viewModel.
 */
package signup2

import app.acciona.signup.CorporateVerifyCodeToSignUpViewModel
import app.acciona.signup.VerifyCodeUpdateCodeString

class CodeStringUpdater(private val viewModel: CorporateVerifyCodeToSignUpViewModel) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, value: String) {
        VerifyCodeUpdateCodeString(viewModel, index, value).run()
    }
}
