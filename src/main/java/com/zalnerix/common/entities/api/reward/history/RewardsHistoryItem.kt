/*
 * One rewards-history API entry, whose numeric type later becomes the UI win flag.
 */
package com.zalnerix.common.entities.api.reward.history

data class RewardsHistoryItem(
    val dateAction: String,
    val idMember: String,
    val observation: String,
    val points: Int,
    val reason: String,
    val staffAction: String,
    val type: Int
)
