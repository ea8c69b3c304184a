/*
 * Bundles one poll item with its close, skip and optional custom-send callbacks.
 */
package com.zalnerix.common.entities.api.polls

data class ResultPollData(
    val pollDataItem: PollDataItem,
    val onClickClose: OnClickClose,
    var onClickSkipPoll: OnSkipPollListener,
    var onClickSendCustomPoll: OnSendCustomPollListener? = null
)
