package com.zalnerix.common.entities.uimodel.rewards.redeem

/**
 * A reward the member can redeem for points while units last.
 */
data class RewardRedeemProduct(
    val idRedeem: String,
    val title: String,
    val points: Int,
    val units: Int,
    val description: String,
    val photo: String?
)
