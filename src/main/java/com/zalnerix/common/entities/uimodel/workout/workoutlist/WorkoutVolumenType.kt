package com.zalnerix.common.entities.uimodel.workout.workoutlist

/** What a serie's volume counts: repetitions, time (seconds) or distance (meters). */
enum class WorkoutVolumenType(val id: Int) {
    REPETITIONS(0),
    TIME(1),
    DISTANCE(2);

    companion object {
        /** By position in the picker; out of range gives the first. */
        fun getType(index: Int): WorkoutVolumenType = values().getOrElse(index) { REPETITIONS }
    }
}
