/*
 * Pairs the member's progress through the routine with that routine's sessions.
 */
package com.zalnerix.common.entities.api.training.sessions

import com.zalnerix.common.entities.api.training.Session

data class SessionResume(
    val memberWorkoutResume: MemberWorkoutResume,
    val memberWorkoutSessions: List<Session>
)
