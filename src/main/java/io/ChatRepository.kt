/*
 * Reads chat data through ChatApi using relative paths and turns every response or exception into
 * a Result.
 */
package io

import android.content.Context
import chat.api.ChatApi
import com.zalnerix.common.entities.api.chat.auth.ChatAuth
import com.zalnerix.common.entities.api.chat.conversation.ConversationDto
import repository.LoginRepository
import result.Result

/** The chat service: the member's access to the hub and a conversation's messages. */
class ChatRepository(
    private val context: Context,
    private val chatApi: ChatApi,
    private val loginRepository: LoginRepository
) {
    suspend fun getChatAuth(): Result<ChatAuth> = try {
        // The auth path is built from the member's id, as returned by LoginRepository.
        val response = chatApi.getChatAuth("chat/${loginRepository.getUserId()}/auth").await()
        val body = response.body()
        // On failure the HTTP status is kept, so a 401 becomes Failure(401). A successful response
        // with no body also fails, carrying its code.
        if (response.isSuccessful && body != null) Result.Success(body) else Result.Failure(response.code())
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    suspend fun getLastMessages(roomId: String, limit: Int?, nextToken: String?): Result<ConversationDto> = try {
        // With limit 20 and no nextToken this builds "limit=20". With both null the query is empty
        // and no "?" is added.
        val query = listOfNotNull(limit?.let { "limit=$it" }, nextToken?.let { "nextToken=$it" })
            .joinToString("&")
        Result.Success(chatApi.getConversation("chat/conversations/$roomId/messages" +
                if (query.isEmpty()) "" else "?$query").await())
    } catch (e: Exception) {
        Result.Failure(null, e)
    }
}
