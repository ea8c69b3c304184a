/*
 * Backs the notifications and polls settings: each public method launches a coroutine in
 * viewModelScope, and loading notices and both toggles report through the shared successMessage
 * and errorMessage. The toggles hand off to NotificationCheckLambda and PollsCheckLambda, which
 * read the repositories and context from this instance.
 */
package settings.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result
import repository.AccountRepository
import repository.SettingsRepository
import livedata.LiveState
import polls.PollsRepository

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

    fun loadNotices() {
        viewModelScope.launch {
            // A failed load posts nothing, not even an error.
            if (withContext(Dispatchers.IO) { notificationNoticesSettingsRepository.getNotices() } is Result.Success) {
                successMessage.value = ""
            }
        }
    }

    fun changeNotifications(enabled: Boolean) {
        // Must be set before the launch, since NotificationCheckLambda saves this field to
        // preferences.
        wantNotifications = enabled
        viewModelScope.launch { NotificationCheckLambda(this@NotificationNoticesSettingsViewModel, enabled)() }
    }

    fun changePolls(enabled: Boolean) {
        viewModelScope.launch { PollsCheckLambda(this@NotificationNoticesSettingsViewModel, enabled)() }
    }
}
