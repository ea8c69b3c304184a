package com.zalnerix.common.entities.uimodel.rewards.home

/**
 * A redeemed reward as the rewards screens show it.
 */
data class RedeemViewData(
    val date: String,
    val idRedeem: String,
    val idRewardRedeem: String,
    val description: String,
    val points: Int,
    val name: String,
    val photo: String
)
