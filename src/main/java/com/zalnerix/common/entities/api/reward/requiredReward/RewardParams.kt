/*
 * Groups the reward id, the redeem id and the numeric member id as one value.
 */
package com.zalnerix.common.entities.api.reward.requiredReward

data class RewardParams(
    val idReward: String,
    val idRewardRedeem: String,
    val idMember: Int
)
