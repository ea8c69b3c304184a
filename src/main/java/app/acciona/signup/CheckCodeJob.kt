/*
 * Verifies the sign-up code held in CorporateVerifyCodeToSignUpViewModel. The digits are joined
 * and sent to the repository on the IO dispatcher, together with the center's public token and the
 * email. A successful result hands the email, the center and the returned sign-up token to
 * onSuccess. Any other result replaces the view model's state with a verification error.
 */
package app.acciona.signup

import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

class CheckCodeJob(
    private val onSuccess:(
        email: String,
        center: CenterRegisterInfo,
        signUptoken: String)->Unit,
    private val viewModel:CorporateVerifyCodeToSignUpViewModel
) {
    class CheckCodeFetchJob(
        private val viewModel:CorporateVerifyCodeToSignUpViewModel,
        private val code:String){
        /**
         * code.toInt() drops leading zeros, so "0123" becomes 123, and throws
         * NumberFormatException for empty or non-numeric input.
         */
        suspend operator fun invoke()=viewModel.accionaRepository
            .verifyCode(
                code.toInt(),
                viewModel.center.publicToken,
                viewModel.email)
    }
    suspend operator fun invoke(){
        val code=viewModel.codeDigits.joinToString("")
        val signUptoken=withContext(Dispatchers.IO){CheckCodeFetchJob(viewModel,code)()}
        if (signUptoken is Result.Success){
            onSuccess(viewModel.email,viewModel.center,signUptoken.value)
        }else{
            // A fresh state clears the entered digits and loading along with setting the error.
            viewModel.mutableState.value=AccionaVerifyCodeState(errorVerification = true)
        }
    }

}
