/*
 * Holds the notification list as a StateFlow. The constructor starts one load and markAllAsRead
 * starts another, both through load, which runs the repository call on the IO dispatcher and
 * publishes the outcome. Colors reads the primary colour from the repository's settings each time
 * it is asked.
 */
package app.ui.notifications

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.notifications.NotificationData
import com.zalnerix.notifications.NotificationsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result

/** The member's notification history, loaded on start. */
class NotificationsViewModel(
    private val notificationsRepository: NotificationsRepository
) : ViewModel() {
    private val mutableState = MutableStateFlow(NotificationsState())
    val state: StateFlow<NotificationsState> = mutableState

    val colors = Colors()

    init {
        load { notificationsRepository.getNotifications() }
    }

    /** The center's time zone, for the dates; throws until the settings are stored. */
    fun timeZone() = notificationsRepository.settingsRepository.getTimeZone()

    fun markAllAsRead() {
        load { notificationsRepository.markAllAsRead() }
    }

    /**
     * A success replaces the items with the returned list. Any other result keeps the current
     * items and only sets loaded, so the screen stops waiting. Each call launches its own
     * coroutine, so when two overlap, the one that finishes last sets the state.
     */
    private fun load(request: suspend () -> Result<List<NotificationData>>) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { request() }
            if (result is Result.Success) {
                mutableState.value = NotificationsState(result.value, loaded = true)
            } else {
                mutableState.value = mutableState.value.copy(loaded = true)
            }
        }
    }

    data class NotificationsState(
        val items: List<NotificationData> = emptyList(),
        val loaded: Boolean = false
    )

    inner class Colors {
        val main = MainColor()
    }

    inner class MainColor {
        fun toColor(): Color = notificationsRepository.settingsRepository.colors.primaryColor()
    }
}
