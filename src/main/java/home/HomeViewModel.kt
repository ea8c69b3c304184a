package home

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.diary.repositories.ConversationActiveRepository
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.notifications.NotificationPushConfig
import home.navigation.HomeNavigationItem
import home.navigation.TabCommands
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.CentersRepository
import repository.LoginRepository
import repository.SettingsRepository
import result.Result
import storage.ProfileStore

/**
 * The home screen's state: its bottom tabs, a push notification waiting to be shown, whether the
 * chat has new messages (the chat tab's badge) and the center's accent colour. The member's
 * settings are loaded on start; once stored, the screens are told to take the center's colours
 * again.
 */
class HomeViewModel(
    val settingsRepository: SettingsRepository,
    val centersRepository: CentersRepository,
    val loginRepository: LoginRepository,
    val profileStore: ProfileStore
) : ViewModel() {
    private val context get() = settingsRepository.context

    private val state = MutableStateFlow(HomeState(tabs()))
    val uiState: StateFlow<HomeState> = state

    val colors = Colors()

    /** Set when the center tab is to open at its contact section. */
    internal val centerScrollPreference = CenterScrollPreference(context)

    init {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { settingsRepository.fetchSettings() }
            if (result is Result.Success) {
                context.sendBroadcast(Intent(CHANGE_COLOR_CUSTOM).setPackage(context.packageName))
            }
        }
        viewModelScope.launch {
            val newMessages = withContext(Dispatchers.IO) {
                ConversationActiveRepository(settingsRepository.apiService).fetchNewMessages()
            }
            if (newMessages.any { it }) setHasNewMessages(true)
        }
    }

    /** The push notification the member opened (extras idPush and message), if any. */
    fun setPushNotification(extras: Bundle?) {
        if (extras == null || !extras.containsKey("idPush")) return
        state.update {
            it.copy(notificationPushConfig = NotificationPushConfig(extras.getInt("idPush"), extras.getString("message")))
        }
    }

    fun clearPushNotification() {
        state.update { it.copy(notificationPushConfig = null) }
    }

    fun scrollToContact() {
        CenterScrollCoroutine(this).run()
    }

    fun setHasNewMessages(hasNewMessages: Boolean) {
        state.update { it.copy(hasNewMessages = hasNewMessages) }
    }

    private fun tabs() = listOf(
        HomeNavigationItem(TabCommands.diaryTab, R.drawable.ic_tab_diary, context.getString(R.string.txt_tab_diary)),
        HomeNavigationItem(TabCommands.centerTab, R.drawable.ic_tab_center, context.getString(R.string.txt_tab_center)),
        HomeNavigationItem(TabCommands.chatTab, R.drawable.ic_tab_chat, context.getString(R.string.txt_tab_chat)),
        HomeNavigationItem(TabCommands.marketplaceTab, R.drawable.ic_tab_marketplace, null),
        HomeNavigationItem(TabCommands.profileTab, R.drawable.ic_tab_profile, context.getString(R.string.txt_tab_profile))
    )

    data class HomeState(
        val tabs: List<HomeNavigationItem>,
        val notificationPushConfig: NotificationPushConfig? = null,
        val hasNewMessages: Boolean = false
    )

    inner class Colors {
        val customColor = CustomColor()
    }

    /** The center's main colour, or the app's own until the settings are stored. */
    inner class CustomColor {
        fun argb(): Int = settingsRepository.colors.primaryColorInt()

        @Composable
        fun composeColor(): Color = Color(argb())
    }

    companion object {
        const val CHANGE_COLOR_CUSTOM = "com.Intelinova.TgApp.CHANGE_COLOR_CUSTOM"
    }
}
