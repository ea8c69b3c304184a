/*
 * Holds a points total, the list of redeemed rewards and the ambassador URL from the settings
 * response.
 */
package com.zalnerix.common.entities.api.reward.rewardsSettings

data class RewardsSettings(
    val points: Int,
    val redeem: List<Redeem>,
    val urlAmbassador: String
)
