/*
 * Runs the corporate login on the IO dispatcher and routes the result. Accounts go to onResult,
 * and any other outcome replaces the view model's state with an error.
 */
package app.acciona.signup

import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

class CorporateLoginCoroutine(
    val onResult: (List<Account>) -> Unit,
    val viewModel: CorporateLoginViewModel,
    val username: String,
    val password: String
) {
    suspend fun run() {
        when (val response = withContext(Dispatchers.IO) { viewModel.repository.login(username, password) }) {
            is Result.Success -> onResult(response.value as List<Account>)
            else -> {
                // Only a Failure carrying ErrorData supplies a message. Every other outcome sets
                // the error flag with a null message.
                if (response is Result.Failure && response.error is ErrorData) {
                    viewModel.state.value =
                        CorporateLoginState(error = Pair(true, (response.error as ErrorData).message))
                } else {
                    viewModel.state.value = CorporateLoginState(error = Pair(true, null))
                }
            }
        }
    }
}
