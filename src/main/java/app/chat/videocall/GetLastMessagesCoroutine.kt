/*
 * Loads recent messages for a room on the IO dispatcher and publishes them to lastMessages; limit
 * and nextToken pass through unchanged, nulls included.
 */
package app.chat.videocall

import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Función suspend para cargar últimos mensajes. Solo usa [ConversationViewModel].
 */
internal suspend fun getLastMessagesCoroutine(
    viewModel: ConversationViewModel,
    roomId: String,
    limit: Int?,
    nextToken: String?
) {
    val result = withContext(Dispatchers.IO) {
        viewModel.chatRepository.getLastMessages(roomId, limit, nextToken)
    }
    // A failure overwrites any earlier page with null.
    when (result) {
        is Result.Success -> viewModel.lastMessages.value = result.value
        is Result.Failure -> viewModel.lastMessages.value = null
    }
}
