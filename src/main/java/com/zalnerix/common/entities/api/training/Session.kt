package com.zalnerix.common.entities.api.training

import java.io.Serializable

/**
 * One session of a routine; Serializable so that navigation arguments can carry it.
 */
data class Session(
    val idWorkoutHeader: Int,
    val numberSession: Int,
    val numberSessionWeek: Int,
    val numberSessionDay: Int,
    val warmUpPart: List<Exercise>,
    val mainPart: List<Exercise>,
    val calmDownPart: List<Exercise>,
    val workoutCompleted: Boolean? = null,
    val deleteOperationStaff: Boolean? = null,
    val executions: ArrayList<com.zalnerix.common.entities.api.training.workout.Execution>? = null
) : Serializable
