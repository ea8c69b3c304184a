package com.zalnerix.common.entities.uimodel.workout.workoutlist

import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail

/** A block title that groups the rows under it. */
data class WorkoutBlockItem(
    override val name: String,
    override val order: Int,
    override val type: WorkoutItemType = WorkoutItemType.BLOCK
) : WorkoutItem() {
    override fun toWorkoutBlockDetail() = WorkoutBlockDetail(type = type.id, order = order, name = name)
}
