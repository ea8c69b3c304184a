package com.zalnerix.common.entities.uimodel.rewards.home

/** The rewards home: the member's points, the ambassador link and the rewards on offer. */
data class RewardsHomeState(
    val loading: Boolean = false,
    val points: String = "--",
    val urlAmbassador: String = "",
    val redeem: List<RedeemViewData> = emptyList(),
)
