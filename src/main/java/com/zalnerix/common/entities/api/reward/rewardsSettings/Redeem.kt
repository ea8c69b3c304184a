/*
 * Describes one redeemed reward from the settings response; toRedeemViewData maps it to a view
 * model, and imageReward supplies its photo.
 */
package com.zalnerix.common.entities.api.reward.rewardsSettings

import com.zalnerix.common.entities.api.ImageTg

data class Redeem(
    val actionType: Int,
    val actionTypeText: String,
    val date: String,
    val description: String,
    val idRedeem: String,
    val idReward: String,
    val points: Int,
    val reward: String,
    val imageReward: ImageTg
)
