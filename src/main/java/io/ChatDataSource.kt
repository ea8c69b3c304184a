package io

import android.content.Context
import chat.api.ChatApi
import chathub.ChatHubClient
import com.proyecto.gymbody.tgcustom.R

/** The chat's live side: the client of the chat hub, at the hub under the members' service. */
class ChatDataSource(
    private val context: Context,
    private val chatApi: ChatApi,
) {
    val chatClient = ChatHubClient(context.getString(R.string.url_base_members) + "chat/hub")
}
