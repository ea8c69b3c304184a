package com.zalnerix.common.entities.api.training

import java.io.Serializable

/**
 * One exercise of a training session. Serializable so that navigation arguments can carry it.
 */
data class Exercise(
    val idWorkoutHeader: Int,
    val idExerciseDetail: Int,
    val idPartWorkout: Int,
    val idTypeWorkout: Int,
    val idCircuit: Int?,
    val isCircuit: Boolean,
    val observations: String?,
    val finished: Int?,
    val exerciseCompleted: String?,
    var isCompleted: Boolean,
    var dateValidation: String?,
    var dateCancelation: String?,
    val title: String? = null
) : Serializable
