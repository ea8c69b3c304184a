package com.zalnerix.common.entities.api.onboarding

/**
 * One induction task; state is a BraveVanActionType id.
 */
data class OnBoardingTaskListItem(
    val state: Int,
    val name: String? = null
)
