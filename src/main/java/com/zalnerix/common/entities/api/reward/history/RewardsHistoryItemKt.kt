/*
 * Converts an API history entry to the UI model and derives isWinPoints from type.
 */
package com.zalnerix.common.entities.api.reward.history

import com.zalnerix.common.entities.uimodel.rewards.RewardHistory

fun RewardsHistoryItem.toRewardHistory(): RewardHistory {
    return RewardHistory(
        reason = reason,
        dateAction = dateAction,
        points = points,
        observation = observation,
        staffAction = staffAction,
        isWinPoints = when (type) {
            // Type 0, 1 or 2 marks points won, and any other value, such as 3, gives false.
            0, 1, 2 -> true
            else -> false
        }
    )
}
