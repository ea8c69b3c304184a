/*
 * Fetches the member's PAR-Q answers on the IO dispatcher and wraps them in a ParQBaseState for
 * the screen.
 */
package viewmodel

import account.AccountManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.LoginRepository
import repository.SettingsRepository
import result.Result
import viewmodels.ParQBaseState

/** The member's PAR-Q answers. */
class ParQViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val repository: AccountManager
) : ViewModel() {

    val currentState = MutableLiveData<ParQBaseState>()

    suspend fun parQLoadAction() {
        val result = withContext(Dispatchers.IO) { repository.getParQ() }
        // Every load publishes a new state; when the load fails, the state wraps null instead of
        // answers.
        currentState.value = ParQBaseState((result as? Result.Success)?.value)
    }
}
