package com.zalnerix.common.entities.api.chat.auth

/** The chat service's access for the signed-in member: the hub's token and its address. */
data class ChatAuth(
    val accessToken: String,
    val identity: String? = null,
    val hubUrl: String? = null
)
