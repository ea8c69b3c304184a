package com.zalnerix.common.entities.uimodel.workout.program

/** A training program assigned to the member: its name, image and weeks in order. */
data class WorkoutProgram(
    val id: String,
    val name: String,
    val image: String? = null,
    val items: List<WorkoutProgramWeeks> = emptyList()
)

/** A week of a program, its days, and whether the screen shows them (isVisibleProgram). */
data class WorkoutProgramWeeks(
    val week: Int,
    val days: List<WorkoutProgramDay>,
    val isVisibleProgram: Boolean = false
)

/** A day of a program's week and the events programmed on it. */
data class WorkoutProgramDay(
    val day: Int,
    val itemsInDay: List<WorkoutItemInProgram>
)
