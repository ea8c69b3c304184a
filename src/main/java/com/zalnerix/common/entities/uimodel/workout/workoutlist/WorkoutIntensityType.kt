package com.zalnerix.common.entities.uimodel.workout.workoutlist

/** What a serie's intensity is: a load (kg), a percentage of the one-repetition maximum, or a speed. */
enum class WorkoutIntensityType(val id: Int) {
    LOAD(0),
    PERCENT_RM(1),
    SPEED(2);

    companion object {
        /** By position in the picker; out of range (or -1, not found) gives the first. */
        fun getType(index: Int): WorkoutIntensityType = values().getOrElse(index) { LOAD }
    }
}
