/*
 * API model of the member's open chats and the mapping of each to its UI row.
 */
package com.zalnerix.common.entities.api.chat.conversationactive

import com.zalnerix.common.entities.api.chat.conversation.MessageDto
import com.zalnerix.common.entities.uimodel.chat.ConversationActive

/** A conversation the member holds with a professional; messages newest first. */
data class ConversationActiveDtoItem(
    val id: String,
    val idProfessional: Int,
    val name: String,
    val category: String? = null,
    val unreadMessages: Int = 0,
    val messages: List<MessageDto> = emptyList()
)

class ConversationActiveDto : ArrayList<ConversationActiveDtoItem>()

data class CreateNewChat(val idUser: Int, val idProfessional: Int)

/**
 * The first message is the newest, so it gives the preview; with none, lastMessage is null and
 * lastMessageIsMine false, because null never equals userId.
 */
fun ConversationActiveDtoItem.toConversationActive(userId: Int) = ConversationActive(
    id = id,
    idProfessional = idProfessional,
    name = name,
    category = category,
    unreadMessages = unreadMessages,
    lastMessage = messages.firstOrNull()?.body,
    lastMessageIsMine = messages.firstOrNull()?.idAuthor == userId
)
