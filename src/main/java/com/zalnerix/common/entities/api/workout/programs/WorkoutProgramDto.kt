/*
 * Maps a training program from the platform into the UI's WorkoutProgram. Weeks are sorted by week
 * number and days by day number. Each event becomes a workout or an activity depending on whether
 * it carries a workoutId, and only the first week after sorting is marked visible.
 */
package com.zalnerix.common.entities.api.workout.programs

import com.google.gson.annotations.SerializedName
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutProgram
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutProgramDay
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutProgramWeeks

/** A program as the platform sends it: weeks of days of events. */
data class WorkoutProgramDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("image") val image: String? = null,
    @SerializedName("weeks") val weeks: List<ProgramWeekDto> = emptyList()
)

/**
 * week is the number that weeks are sorted by, not a list position. For example, weeks 3, 1, 2
 * come out as 1, 2, 3, and week 1 is the visible one.
 */
data class ProgramWeekDto(
    @SerializedName("week") val week: Int,
    @SerializedName("days") val days: List<ProgramDayDto> = emptyList()
)

/**
 * Only days are sorted; the events within a day keep the order they arrived in.
 */
data class ProgramDayDto(
    @SerializedName("day") val day: Int,
    @SerializedName("events") val events: List<ProgramEventDto> = emptyList()
)

/** An event: a workout (workoutId) or another activity, done (completed) or cancelled. */
data class ProgramEventDto(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String? = null,
    @SerializedName("workoutId") val workoutId: String? = null,
    @SerializedName("completed") val completed: Boolean = false,
    @SerializedName("cancelled") val cancelled: Boolean = false
)

/**
 * Any non-null workoutId, even an empty one, makes a WorkoutInProgram, and only a null one gives
 * an ActivityInProgram. A null title becomes empty in both cases.
 */
fun ProgramEventDto.toWorkoutItemInProgram(): WorkoutItemInProgram = workoutId?.let {
    WorkoutItemInProgram.WorkoutInProgram(id, title.orEmpty(), it, completed, cancelled)
} ?: WorkoutItemInProgram.ActivityInProgram(id, title.orEmpty(), completed, cancelled)

/** The first week shows its days; the others start folded. */
fun WorkoutProgramDto.toWorkoutProgram() = WorkoutProgram(
    id = id,
    name = name,
    image = image,
    items = weeks.sortedBy { it.week }.mapIndexed { index, week ->
        WorkoutProgramWeeks(
            week = week.week,
            days = week.days.sortedBy { it.day }.map { day -> WorkoutProgramDay(day.day, day.events.map { it.toWorkoutItemInProgram() }) },
            isVisibleProgram = index == 0
        )
    }
)
