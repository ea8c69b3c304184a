package com.zalnerix.common.entities.uimodel.workout

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

/** The series of an exercise done on one date. */
data class HistoricalSerie(
    val date: String,
    val series: List<WorkoutSeries>
)
