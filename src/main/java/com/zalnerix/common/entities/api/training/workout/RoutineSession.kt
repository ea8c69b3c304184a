package com.zalnerix.common.entities.api.training.workout

import com.zalnerix.common.entities.api.training.Session

/**
 * A routine with its sessions; urlImageGoalBackground is the fallback of imageGoalBackground.
 */
data class RoutineSession(
    val sessions: List<Session>,
    val imageGoalBackground: String?,
    val urlImageGoalBackground: String?,
    val objetiveDescription: String
)
