package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.Exercise
import java.io.Serializable

/** What the add-or-replace screen works on: the session, its part, day and week, and the exercise to replace. */
data class AddOrReplaceBasicData(
    val idWorkoutHeader: Int,
    val idPartWorkout: Int,
    val day: Int,
    val week: Int,
    val exercise: Exercise? = null
) : Serializable
