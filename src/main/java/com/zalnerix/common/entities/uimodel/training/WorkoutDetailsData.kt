package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.Execution
import java.io.Serializable

/** One exercise of a session with the screen's title, the session's executions and its sub-exercises. */
data class WorkoutDetailsData(
    val exercise: Exercise,
    val title: String,
    val executions: ArrayList<Execution>,
    val subExercises: ArrayList<Exercise>
) : Serializable
