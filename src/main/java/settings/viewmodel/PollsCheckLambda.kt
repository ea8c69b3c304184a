/*
 * Sends the polls setting through the polls repository on the IO dispatcher; success saves enabled
 * under pollsKey and signals successMessage, and failure posts the connection-status text to
 * errorMessage.
 */
package settings.viewmodel

import com.proyecto.gymbody.tgcustom.R
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PollsCheckLambda(
    private val viewModel: NotificationNoticesSettingsViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        val updatePollsValueResult = withContext(Dispatchers.IO) {
            viewModel.pollsRepository.updatePolls(enabled)
        }
        if (updatePollsValueResult is Result.Success) {
            val preferences = viewModel.pollsRepository.preferences
            // Preferences change only after the update succeeds, so a failure leaves the stored
            // value as it was.
            preferences.sharedPreferences.edit()
                .putBoolean(preferences.pollsKey, enabled).apply()
            viewModel.successMessage.value = ""
        } else if (updatePollsValueResult is Result.Failure) {
            viewModel.errorMessage.value =
                viewModel.context.resources.getString(R.string.msg_remember_connection_status)
        }
    }
}
