package com.zalnerix.common.entities.api.polls

/**
 * One answer of a poll question; icon is the 1-based position of its face on the poll screen.
 */
data class Answer(
    val icon: Int,
    val idAnswer: String
)
