/*
 * Recovers access for the screen: it sets the spinner, asks LoginRepository with the trimmed
 * e-mail, and replaces the whole state with the success or the error dialog.
 */
package recoveraccess

import androidx.lifecycle.viewModelScope
import api.ApiService
import kotlinx.coroutines.launch
import repository.LoginRepository
import result.Result

class WorkoutViewModel(
    apiService: ApiService,
    val loginRepository: LoginRepository
) : RecoverAccessViewModel(apiService) {

    override fun recoverAccess(email: String) {
        state.value = state.value.copy(isLoading = true)
        viewModelScope.launch {
            val result = loginRepository.recoverAccess(email.trim())
            // A fresh state also drops isLoading and isEmailError; any result that is not Success
            // shows the error dialog.
            state.value = RecoverAccessUiState(showSuccess = result is Result.Success, showError = result !is Result.Success)
        }
    }
}
