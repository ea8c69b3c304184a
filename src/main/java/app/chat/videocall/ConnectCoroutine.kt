/*
 * Fetches chat auth on the IO dispatcher, then connects the chat client using the access token and
 * the view model.
 */
package app.chat.videocall

import com.zalnerix.common.entities.api.chat.auth.ChatAuth
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Función suspend para conectar al chat. Solo usa [ConversationViewModel].
 */
internal suspend fun connectCoroutine(viewModel: ConversationViewModel) {
    val authResult = withContext(Dispatchers.IO) {
        viewModel.chatAuthRepository.getChatAuth()
    }
    when (authResult) {
        is Result.Success<ChatAuth> -> {
            viewModel.chatClient.connect(authResult.value.accessToken, viewModel)
        }
        else -> {
            // Any non-success result sets the error flag, and nothing here resets it.
            viewModel.connectionError.value = true
        }
    }
}
