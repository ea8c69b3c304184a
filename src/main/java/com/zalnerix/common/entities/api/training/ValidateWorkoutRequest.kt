/*
 * Request holding the exercises to validate, a satisfaction score and a day/week position that
 * defaults to null when omitted.
 */
package com.zalnerix.common.entities.api.training

data class ValidateWorkoutRequest(
    val mustValidateCurrentSession: Boolean,
    val exercisesToValidate: ArrayList<ValidateWorkout>,
    val statWorkout: StatWorkout? = null,
    val satisfaction: Int
)
