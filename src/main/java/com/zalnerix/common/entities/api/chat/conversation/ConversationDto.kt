package com.zalnerix.common.entities.api.chat.conversation

data class MessageDto(val id: String, val idAuthor: Int, val author: String?, val body: String?, val date: String?)

/** A conversation's messages, newest first; nextToken pages on to older ones. */
data class ConversationDto(val id: String, val messages: List<MessageDto> = emptyList(), val nextToken: String? = null)
