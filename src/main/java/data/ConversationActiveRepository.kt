/*
 * Reads and creates chat conversations through ChatApi using relative paths. The user id comes
 * from LoginRepository and the center id from CenterPreferences. getActiveConversations also keeps
 * the raw list it fetched. Every method except getConversation wraps failures in a Result.
 */
package data

import android.content.Context
import chat.api.ChatApi
import com.zalnerix.common.entities.api.chat.conversationactive.ConversationActiveDtoItem
import com.zalnerix.common.entities.api.chat.conversationactive.CreateNewChat
import com.zalnerix.common.entities.api.chat.conversationactive.toConversationActive
import com.zalnerix.common.entities.api.chat.toProfessionalCategory
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import repository.LoginRepository
import result.Result
import storage.CenterPreferences

/** The member's conversations with professionals, and the professionals a new chat can go to. */
class ConversationActiveRepository(
    private val context: Context,
    private val chatApi: ChatApi,
    private val loginRepository: LoginRepository
) {
    /** The conversations last fetched, as the server gave them. */
    var items: List<ConversationActiveDtoItem> = emptyList()
        /**
         * Set only by getActiveConversations; a failed fetch leaves the previous list in place.
         */
        private set

    suspend fun getActiveConversations(): Result<List<ConversationActive>> = try {
        val userId = loginRepository.getUserId()
        items = chatApi.getActiveConversations("chat/$userId/conversations").await()
        // Each item is mapped with the same user id that built the request path.
        Result.Success(items.map { it.toConversationActive(userId) })
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /**
     * No try here: network and parse errors reach the caller as exceptions.
     */
    suspend fun getConversation(conversationId: String): ConversationActiveDtoItem =
        chatApi.getConversationActive("chat/${loginRepository.getUserId()}/conversations/$conversationId").await()

    suspend fun getProfessionalCategories(): Result<List<ProfessionalCategory>> = try {
        // The center id is read from preferences on each call, not cached.
        val centerId = CenterPreferences(context).getCenterId()
        Result.Success(chatApi.getProfessionalCategories("chat/$centerId/professionals").await()
            .map { it.toProfessionalCategory() })
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    suspend fun createChat(idProfessional: Int): Result<ConversationActive> = try {
        val userId = loginRepository.getUserId()
        // Posts the member's and the professional's ids, and maps the server's answer with the
        // same user id.
        Result.Success(chatApi.createChat("chat/conversations", CreateNewChat(userId, idProfessional)).await()
            .toConversationActive(userId))
    } catch (e: Exception) {
        Result.Failure(null, e)
    }
}
