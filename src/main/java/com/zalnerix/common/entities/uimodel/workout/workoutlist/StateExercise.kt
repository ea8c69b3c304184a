package com.zalnerix.common.entities.uimodel.workout.workoutlist

/** What became of an exercise of the session: done, or cancelled (with a CancellationReasonWorkout). */
enum class StateExercise(val id: Int) {
    COMPLETED(1),
    CANCELED(2);

    companion object {
        fun getType(id: Int?): StateExercise? = values().firstOrNull { it.id == id }
    }
}
