/*
 * Maps a Redeem to RedeemViewData, renaming reward to name and idReward to idRewardRedeem, and
 * using a fixed placeholder photo when there is no image URL.
 */
package com.zalnerix.common.entities.api.reward.rewardsSettings

import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData

fun Redeem.toRedeemViewData(): RedeemViewData{
    return RedeemViewData(
        date = date,
        idRedeem = idRedeem,
        idRewardRedeem = idReward,
        description = description,
        points = points,
        name = reward,
        photo = when{
            // Null, empty and whitespace-only URLs such as " " all get the placeholder.
            imageReward.url.isNullOrBlank() -> {
                "https://cdn.example/tasks/no-photo.jpg"
            }
            else -> {
                imageReward.url
            }
        }
    )
}
