package com.zalnerix.common.entities.uimodel.rewards

/**
 * How far a referred guest has got.
 */
enum class ReferralType {
    PROOF_REQUESTED,
    PROOF_VALIDATED,
    DISCHARGE_CONFIRMED
}
