/*
 * Models for the chat screens: professionals grouped by category for starting a new chat, and the
 * member's active conversations. All of them are Serializable, so they can travel in a Bundle.
 */
package com.zalnerix.common.entities.uimodel.chat

import java.io.Serializable

data class ProfessionalForNewChat(val id: Int, val name: String, val category: String, val urlImage: String? = null) : Serializable

data class ProfessionalCategory(val id: Int, val name: String, val staff: ArrayList<ProfessionalForNewChat>?) : Serializable

/**
 * connectToChat is declared outside the constructor, so equals, hashCode and copy ignore it, and a
 * copy starts at true again.
 */
data class ConversationActive(
    val id: String,
    val idProfessional: Int,
    val name: String,
    val category: String?,
    val unreadMessages: Int,
    val lastMessage: String?,
    val lastMessageIsMine: Boolean
) : Serializable {
    /** Whether the conversation's screen connects to the chat hub when it opens. */
    var connectToChat: Boolean = true
}
