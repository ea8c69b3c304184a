package com.zalnerix.common.entities.uimodel.chat

import java.io.Serializable

/** One message of a conversation as the screen shows it. */
data class Message(val id: String, val idAuthor: Int, val author: String?, val body: String?, val date: String?) : Serializable
