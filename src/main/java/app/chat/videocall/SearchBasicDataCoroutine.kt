/*
 * Fetches the view model's conversation by id, converts it for the current user and stores it in
 * conversationActive. Any exception leaves the previous value untouched. This runs on the caller's
 * dispatcher.
 */
package app.chat.videocall

import com.zalnerix.common.entities.api.chat.conversationactive.toConversationActive

class SearchBasicDataCoroutine(private val viewModel: ConversationViewModel) {
    suspend fun run() {
        val basicDataState = viewModel.conversationActive
        try {
            val basicData = viewModel.conversationActiveRepository
                .getConversation(viewModel.conversationId)
                .toConversationActive(viewModel.session.currentUserId())
            basicDataState.value = basicData
        } catch (e: Exception) {
        }
    }
}
