/*
 * Saves a token through the view model's token repository on the IO dispatcher, suspending the
 * caller until the save finishes.
 */
package home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class RegisterTokenCoroutine(
    private val viewModel: HomeViewModel,
    private val token: String
) {

    suspend fun run() {

        withContext(Dispatchers.IO) {

            viewModel.tokenRepository.saveToken(token)

        }
    }
}
