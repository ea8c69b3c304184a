package com.zalnerix.common.entities.api.training.addreplace

import com.google.gson.annotations.SerializedName
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem

/**
 * Reply of ExerciseApi.getExercisesObjectiveFilter: the exercises of the bank, of one objective
 * (idTypeObjetive) when the picker's filter asks for one.
 */
data class ExercisesObjectiveFilterList(
    @SerializedName("exercises") val exercises: List<ExerciseBankItem> = emptyList()
)
