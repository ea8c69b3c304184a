/*
 * Finds the stored first message of the current conversation on Dispatchers.IO. If one exists, it
 * publishes it as lastMessage and asks the view model to refresh its view.
 */
package app.chat.videocall

import com.zalnerix.common.entities.api.chat.toMessage
import com.zalnerix.common.entities.uimodel.chat.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateLastMessageCoroutine(
    private val viewModel: ConversationViewModel
) {
    suspend fun run() {
        val lastMessage = withContext(Dispatchers.IO) {
            FindLastMessageQuery(viewModel).run()
        }
        // A null result means nothing was found, so neither the state nor the view changes.
        if (lastMessage != null) {
            viewModel.lastMessage.value = lastMessage
            viewModel.updateView()
        }
    }

    class FindLastMessageQuery(
        private val viewModel: ConversationViewModel
    ) {
        fun run(): Message? {
            var lastMessage: Message? = null
            try {
                val conversation = viewModel.conversationActiveRepository.items
                    .first { it.id == viewModel.conversationId }
                // An unknown conversation id or an empty message list makes first() throw
                // NoSuchElementException. That is caught, and null is returned.
                lastMessage = conversation.messages.first().toMessage()
            } catch (e: Exception) {
            }
            return lastMessage
        }
    }
}
