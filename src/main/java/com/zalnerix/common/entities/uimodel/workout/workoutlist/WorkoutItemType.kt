package com.zalnerix.common.entities.uimodel.workout.workoutlist

/** The kind of a row of a workout: a block title, an exercise, a super-serie, or an exercise inside a super-serie. */
enum class WorkoutItemType(val id: Int) {
    BLOCK(0),
    EXERCISE(1),
    SUPER_SERIE(2),
    EXERCISE_IN_SUPERSERIE(3);

    companion object {
        fun getType(id: Int?): WorkoutItemType = values().firstOrNull { it.id == id } ?: EXERCISE
    }
}
