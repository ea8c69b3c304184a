/*
 * Fetches settings off the main thread, saves them on success, and reports through emailChecked
 * whether the fetch succeeded.
 */
package login.viewmodel.jobs

import com.zalnerix.common.entities.api.SettingsData
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckEmailJob(private val viewModel: VerifyViewModel) {
    suspend fun invokeSuspend() {
        val result = withContext(Dispatchers.IO) {
            viewModel.settingsRepository.fetchSettings()
        }

        // A result that is neither Success nor Failure leaves emailChecked unchanged.
        if (result is Result.Success) {
            viewModel.settingsRepository.saveSettings(result.value as SettingsData)
            viewModel.emailChecked.value = true
        } else if (result is Result.Failure) {
            viewModel.emailChecked.value = false
        }
    }
}
