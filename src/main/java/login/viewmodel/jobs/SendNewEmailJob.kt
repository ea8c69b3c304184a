/*
 * Asks the sign-up repository on the IO dispatcher to resend the verification email, then
 * publishes success or failure to emailSent.
 */
package login.viewmodel.jobs

import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendNewEmailJob(private val viewModel: VerifyViewModel) {
    suspend fun invokeSuspend() {
        val result = withContext(Dispatchers.IO) {
            viewModel.signUpRepository.sendNewVerifyEmail()
        }

        viewModel.emailSent.value = result is Result.Success
    }
}
