/*
 * Converts a referral API entry into the ReferralData UI model, building a display name and
 * choosing a status from the action code.
 */
@file:JvmName("ReferralsItemKt")

package com.zalnerix.common.entities.api.reward.referrals

import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.zalnerix.common.entities.uimodel.rewards.ReferralType

fun ReferralsItem.toReferrals(): ReferralData {
    // The name joins first and last name with one space, so "A" and "B" give "A B".
    return ReferralData(
        nameReferral = "%s %s".format(guestName, guestLastName),
        type = when (lastAction) {
            // Codes 8 and 19 both give DISCHARGE_CONFIRMED.
            9 -> {
                ReferralType.PROOF_REQUESTED
            }
            8 -> {
                ReferralType.DISCHARGE_CONFIRMED
            }
            19 -> {
                ReferralType.DISCHARGE_CONFIRMED
            }
            else -> {
                ReferralType.PROOF_VALIDATED
            }
        },
        qrCode = qrCode,
        qrCodeLink = qrCodeLink
    )
}
