/*
 * Holds the conversation repository and the hasNewMessages flag, both internal so the
 * hasNewMessages extension can use them.
 */
package app.diary.legacy

import androidx.lifecycle.ViewModel
import app.diary.repositories.ConversationActiveRepository
import livedata.LiveState

class LegacyAccessChatDiaryViewModel(
    internal val conversationActiveRepository: ConversationActiveRepository
) : ViewModel() {

    internal val hasNewMessages = LiveState<Boolean>()
}
