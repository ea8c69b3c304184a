package com.zalnerix.common.entities.uimodel.rewards

/**
 * One line of the rewards history; isWinPoints tells points earned from points spent.
 */
data class RewardHistory(
    val reason: String,
    val dateAction: String,
    val points: Int,
    val observation: String,
    val staffAction: String,
    val isWinPoints: Boolean
)
