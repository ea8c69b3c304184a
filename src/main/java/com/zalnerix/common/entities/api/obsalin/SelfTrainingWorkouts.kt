package com.zalnerix.common.entities.api.obsalin

/**
 * Reply of ObsaLinApi.getWorkouts: the objectives and every template of the center.
 */
data class SelfTrainingWorkouts(
    val objectives: List<Objective>,
    val templates: List<Template>
)
