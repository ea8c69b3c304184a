package com.zalnerix.common.entities.api.polls

/**
 * A poll the member is asked to answer.
 */
data class PollDataItem(
    val idPoll: String,
    val questions: List<Question>
)
