package com.zalnerix.common.entities.api.reward.redeemAvailable

import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct

fun RedeemAvailableItem.toRewardRedeemProduct(): RewardRedeemProduct {
    // isNullOrBlank treats null, empty and whitespace-only URLs alike, so all of them get the
    // placeholder.
    val url = this.imageReward.url
    return RewardRedeemProduct(
        idRedeem = id,
        title = name,
        points = pointsRequired,
        units = amoutOfUnits,
        description = description,
        // Falls back to a placeholder image when the reward has no image URL
        photo = if (url.isNullOrBlank()){
            "https://images.example/tasks/no-photo.jpg"
        }else {
            // A non-blank URL passes through unchanged.
            imageReward.url
        }
    )
}
