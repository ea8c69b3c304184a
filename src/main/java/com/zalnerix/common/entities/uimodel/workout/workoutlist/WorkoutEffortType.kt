package com.zalnerix.common.entities.uimodel.workout.workoutlist

/** How a serie's effort is given: repetitions in reserve, or the rate of perceived effort (RPE 1..10). */
enum class WorkoutEffortType(val id: Int) {
    REPS_IN_RESERVE(0),
    RATE_OF_PERCEIVE_EFFORT(1);

    companion object {
        /** By position in the picker; out of range gives the first. */
        fun getType(index: Int): WorkoutEffortType = values().getOrElse(index) { REPS_IN_RESERVE }
    }
}
