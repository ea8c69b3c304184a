package com.zalnerix.common.entities.uimodel.workout.workoutlist

/** Why the member cancelled an exercise or a program event. */
enum class CancellationReasonWorkout(val id: Int) {
    LACK_OF_MATERIAL_OR_SPACE(1),
    BE_INJURED(2),
    NOT_SUITABLE_FOR_ME(3);

    companion object {
        fun getType(id: Int?): CancellationReasonWorkout? = values().firstOrNull { it.id == id }
    }
}
