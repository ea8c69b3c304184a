package app.chat.videocall

import com.zalnerix.common.entities.api.chat.auth.ChatAuth
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Función suspend para comprobar la conexión: obtiene la autenticación del chat y conecta. Solo usa [ConversationViewModel].
 */
internal suspend fun checkConnectionCoroutine(viewModel: ConversationViewModel) {
    val authResult = withContext(Dispatchers.IO) {
        viewModel.chatAuthRepository.getChatAuth()
    }
    when (authResult) {
        is Result.Success<ChatAuth> -> {
            // Runs on the caller's context once the IO fetch has returned.
            viewModel.chatClient.connect(authResult.value.accessToken, viewModel)
        }
        else -> {
            // Any non-success auth result sets the error flag and never attempts connect.
            viewModel.connectionError.value = true
        }
    }
}
