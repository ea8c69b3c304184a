/*
 * Declares the Retrofit calls for chat: auth, active conversations, one conversation, professional
 * categories and creating a chat. Every call takes its full address through @Url instead of a
 * fixed path. Each returns a Deferred that the caller awaits, so the Retrofit instance needs a
 * call adapter that yields Deferred.
 */
package chat.api

import com.zalnerix.common.entities.api.chat.ProfessionalCategoryDto
import com.zalnerix.common.entities.api.chat.auth.ChatAuth
import com.zalnerix.common.entities.api.chat.conversation.ConversationDto
import com.zalnerix.common.entities.api.chat.conversationactive.ConversationActiveDto
import com.zalnerix.common.entities.api.chat.conversationactive.ConversationActiveDtoItem
import com.zalnerix.common.entities.api.chat.conversationactive.CreateNewChat
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ChatApi {

    @GET
    fun getChatAuth(@Url path: String): Deferred<Response<ChatAuth>>

    @GET
    fun getConversationActive(@Url path: String): Deferred<ConversationActiveDtoItem>

    @GET
    fun getActiveConversations(@Url path: String): Deferred<ConversationActiveDto>

    @GET
    fun getConversation(@Url path: String): Deferred<ConversationDto>

    @GET
    fun getProfessionalCategories(@Url path: String): Deferred<List<ProfessionalCategoryDto>>

    @POST
    fun createChat(
        @Url path: String,
        @Body createNewChat: CreateNewChat
    ): Deferred<ConversationActiveDtoItem>
}
