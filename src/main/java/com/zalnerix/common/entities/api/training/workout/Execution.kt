package com.zalnerix.common.entities.api.training.workout

import java.io.Serializable

/** A series as the member performed it in a session. */
data class Execution(
    val idWorkoutHeader: Int,
    val idDetail: Int,
    val dateCompleted: String,
    val distance: Int,
    val duration: Int,
    val id: Int,
    val load: Double,
    val weight: Double,
    val numberRepetition: String,
    val numberSeries: Int,
    val pulse: Int,
    val rest: Int,
    val rhythm: String,
    val observation: String?
) : Serializable
