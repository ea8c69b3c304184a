package com.zalnerix.common.entities.uimodel.workout.workoutlist

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One serie of an exercise: its number, volume (repetitions or time), load, effort (RPE) and rest in seconds. */
data class WorkoutSeries(
    @SerializedName("numberSerie") val numberSerie: Int,
    @SerializedName("repetitions") val repetitions: Int? = null,
    @SerializedName("load") val load: Double? = null,
    @SerializedName("rpe") val rpe: Int? = null,
    @SerializedName("rest") val rest: Int? = null
) : Serializable
