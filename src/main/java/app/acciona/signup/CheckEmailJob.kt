/*
 * Checks an email with the repository on the IO dispatcher and routes the answer. A status of 200
 * passes the email and the returned center to onSuccess. A status of 429, any other status and a
 * failed Result each replace the view model's state with an error flag. Each error state is
 * rebuilt from the current email and its validity, so loading falls back to false.
 */
package app.acciona.signup

import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

class CheckEmailJob(
    private val onSuccess:(email: String, center: CenterRegisterInfo)->Unit,
    private val viewModel:AccionaCheckEmailToSignUpViewModel
) {
    class CheckEmailFetchJob(private val viewModel: AccionaCheckEmailToSignUpViewModel){
        suspend operator fun invoke()=viewModel.accionaRepository.checkEmail(viewModel.email)
    }
    suspend operator fun invoke(){
        val emailRes=withContext(Dispatchers.IO){CheckEmailFetchJob(viewModel)()}
        if (emailRes is Result.Success){
            // The success value is a pair of a status code and a center; only 200 leads to
            // onSuccess.
            when(emailRes.value.first){
                200->{
                    onSuccess(viewModel.email,emailRes.value.second)
                }
                // 429 sets errorTooManyRequest rather than errorGeneric.
                429 -> {
                    viewModel.state.value= AccionaCheckEmailToSignUpState(
                        email = viewModel.email,
                        isValidEmail = viewModel.isEmailValid(),
                        errorTooManyRequest = true
                    )
                }
                else->{
                    viewModel.state.value= AccionaCheckEmailToSignUpState(
                        email = viewModel.email,
                        isValidEmail = viewModel.isEmailValid(),
                        errorGeneric = true
                    )
                }
            }
        }else{
            // A failed repository call is handled the same way as an unexpected status code.
            viewModel.state.value= AccionaCheckEmailToSignUpState(
                email = viewModel.email,
                isValidEmail = viewModel.isEmailValid(),
                errorGeneric = true
            )
        }
    }

}
