/*
 * A single-method callback, usable as a lambda, that receives the id of the poll skipped.
 */
package com.zalnerix.common.entities.api.polls

fun interface OnSkipPollListener {
    fun onClickSkipPoll(idPoll: String)
}
