package settings.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import repository.AccountRepository
import repository.SettingsRepository
import livedata.LiveState
import polls.PollsRepository

/**
 * Shared by NotificationCheckLambda and PollsCheckLambda, which both report through successMessage
 * and errorMessage; context supplies the error string.
 */
class NotificationNoticesSettingsViewModel(
    val context: Context,
    /** Repositories */
    val notificationNoticesSettingsRepository: AccountRepository,
    val pollsRepository: PollsRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    /** -- -- -- -- -- ViewModel State  -- -- -- -- **/

    var wantNotifications = false
    val successMessage = LiveState<String>()
    val errorMessage = LiveState<String>()
}
