/*
 * Holds one referral entry as the rewards API returns it, before toReferrals turns it into
 * ReferralData.
 */
package com.zalnerix.common.entities.api.reward.referrals

data class ReferralsItem(
    val dateCreate: String,
    val guestLastName: String,
    val guestName: String,
    val idInvitation: String,
    val lastAction: Int,
    val lastActionText: String,
    val qrCode: String?,
    val qrCodeLink: String?
)
