/*
 * Sends the reset email for the view model's current address on the IO dispatcher. It then marks
 * success, or stores the failure's message, which is null unless the error is ErrorData.
 */
package app.acciona.signup

import com.zalnerix.common.entities.api.ErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

class ForgottenPasswordSendEmail(val viewModel: CorporateForgottenPasswordViewModel) {
    suspend fun run() {
        when (val response = withContext(Dispatchers.IO) { viewModel.repository.sendEmail(viewModel.email) }) {
            is Result.Success -> viewModel.updateState(success = true)
            is Result.Failure -> viewModel.updateState(error = Pair(true, (response.error as? ErrorData)?.message))
        }
    }
}
