package app.diary.repositories

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import kotlinx.coroutines.Deferred
import repository.sessionCall
import result.Result
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url
import util.ResourceUrls

/** The member's active chat conversations, as whether each has messages not read yet. */
class ConversationActiveRepository(val apiService: ApiService) {
    private val newMessagesApi by lazy { apiService.create(NewMessagesApi::class.java) }

    /** One flag per active conversation; none when they can't be had. */
    suspend fun fetchNewMessages(): List<Boolean> {
        val result = apiService.sessionCall {
            val url = ResourceUrls.getUrl(apiService.context, R.string.url_base_members) +
                apiService.context.getString(R.string.endpoint_chat_new_messages)
            newMessagesApi.getNewMessages(url, it).await()
        }
        return if (result is Result.Success) result.value else emptyList()
    }

    interface NewMessagesApi {
        @GET
        fun getNewMessages(@Url url: String, @Header("Authorization") token: String): Deferred<Response<List<Boolean>>>
    }
}
