package videocall

import androidx.lifecycle.ViewModel
import data.ConversationActiveRepository
import repository.SettingsRepository

/** The view model that app.di.modules.SubscriptionViewModelDef builds: the member's settings and the active conversations. */
class ActiveConversationsViewModel(
    val settingsRepository: SettingsRepository,
    val conversationActiveRepository: ConversationActiveRepository,
) : ViewModel()
