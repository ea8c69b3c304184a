/*
 * A single-method callback, usable as a lambda, that receives the member's answers to one poll.
 */
package com.zalnerix.common.entities.api.polls

fun interface OnSendCustomPollListener {
    fun onSendCustomPoll(params: ParamsAnswerPoll)
}
