/*
 * Maps a chat message from the API model to the UI model, field by field.
 */
package com.zalnerix.common.entities.api.chat

import com.zalnerix.common.entities.api.chat.conversation.MessageDto
import com.zalnerix.common.entities.uimodel.chat.Message

fun MessageDto.toMessage() = Message(id, idAuthor, author, body, date)
