package com.zalnerix.common.entities.api.training.sessions

/**
 * The member's progress through the assigned routine.
 */
data class MemberWorkoutResume(
    val goal: String,
    val urlImageGoal: String,
    val countValidatedSessions: Int,
    val countTotalSessions: Int
)
