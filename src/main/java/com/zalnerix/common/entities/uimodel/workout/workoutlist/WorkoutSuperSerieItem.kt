package com.zalnerix.common.entities.uimodel.workout.workoutlist

import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail

/** Exercises done one after another (a super-serie or circuit) for numberOfSeries laps, resting restTime seconds. */
data class WorkoutSuperSerieItem(
    override val name: String,
    override val order: Int,
    val exercises: List<WorkoutExerciseItem>,
    val numberOfSeries: Int = 1,
    val restTime: Int = 0,
    override val type: WorkoutItemType = WorkoutItemType.SUPER_SERIE
) : WorkoutItem() {
    override fun toWorkoutBlockDetail() = WorkoutBlockDetail(
        type = type.id,
        order = order,
        name = name,
        numberOfSeries = numberOfSeries,
        restTime = restTime,
        exercises = exercises.map { it.toWorkoutBlockDetail() }
    )
}
