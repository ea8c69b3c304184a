package viewmodel

import account.AccountManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.LoginRepository
import repository.SettingsRepository
import result.Result

/**
 * The tracing (follow-up) test's view model (viewmodels.TracingViewModel): the member's tests that
 * the platform follows up, as the platform lists them.
 */
class TestHistoryViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val repository: AccountManager
) : ViewModel() {

    class TracingState(val listTests: TestResultViewModel.ListTests = TestResultViewModel.ListTests())

    val tracingState = TracingState()

    /** The followed-up tests, set once they are loaded. */
    val results = MutableLiveData<List<String>>()

    suspend fun loadTracing() {
        val result = withContext(Dispatchers.IO) { repository.getTracingTest() }
        if (result is Result.Success) {
            tracingState.listTests.value = result.value
            results.value = result.value
        }
    }
}
