package com.zalnerix.common.entities.api.workout

import com.google.gson.annotations.SerializedName
import com.zalnerix.common.entities.uimodel.workout.HistoricalSerie
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

/** One past performance of an exercise: the date and the series done. */
data class HistoricalExerciseDto(
    @SerializedName("date") val date: String,
    @SerializedName("series") val series: List<WorkoutSeries> = emptyList()
)

/** The platform's list of an exercise's past performances. */
class HistoricalExerciseListDto : ArrayList<HistoricalExerciseDto>()

fun HistoricalExerciseDto.toHistoricalSerie() = HistoricalSerie(date, series)
