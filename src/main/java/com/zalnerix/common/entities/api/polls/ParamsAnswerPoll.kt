package com.zalnerix.common.entities.api.polls

/**
 * The member's answers to one poll.
 */
data class ParamsAnswerPoll(
    val idPoll: String,
    val answers: ArrayList<QuestionAndAnswer>
)
