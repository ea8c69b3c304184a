package com.zalnerix.common.entities.uimodel.workout.program

/** An event programmed on a day of a program: a workout, or another activity. */
sealed class WorkoutItemInProgram {
    abstract val id: String
    abstract val title: String
    abstract val isCompleted: Boolean
    abstract val isCancelled: Boolean

    /** A workout of the program (workoutId opens it). */
    data class WorkoutInProgram(
        override val id: String,
        override val title: String,
        val workoutId: String,
        override val isCompleted: Boolean = false,
        override val isCancelled: Boolean = false
    ) : WorkoutItemInProgram()

    /** Another activity of the program (a sport, a class...). */
    data class ActivityInProgram(
        override val id: String,
        override val title: String,
        override val isCompleted: Boolean = false,
        override val isCancelled: Boolean = false
    ) : WorkoutItemInProgram()
}
