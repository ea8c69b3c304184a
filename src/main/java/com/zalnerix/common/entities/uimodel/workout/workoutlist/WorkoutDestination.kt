package com.zalnerix.common.entities.uimodel.workout.workoutlist

/** Which list a workout shown by SeeWorkoutActivity (extra destination) belongs to. */
enum class WorkoutDestination(val id: Int) {
    WORKOUT_ASSIGNED(0)
}
