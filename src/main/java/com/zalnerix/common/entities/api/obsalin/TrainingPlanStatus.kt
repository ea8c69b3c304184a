package com.zalnerix.common.entities.api.obsalin

/**
 * Reply of ObsaLinApi.getTrainingPlan: the member's current plan (a workout header, or none) and
 * whether one of its sessions is in progress.
 */
data class TrainingPlanStatus(
    val idWorkoutHeader: Int?,
    val sessionInProgress: Boolean
)
