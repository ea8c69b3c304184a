package com.zalnerix.common.entities.uimodel.workout.workoutlist

import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import java.io.Serializable

/** A row of a workout, at its order: a block title, an exercise or a super-serie. */
abstract class WorkoutItem : Serializable {
    abstract val type: WorkoutItemType
    abstract val name: String
    abstract val order: Int

    /** The row as the platform stores it. */
    abstract fun toWorkoutBlockDetail(): WorkoutBlockDetail
}
