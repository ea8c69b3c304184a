package com.zalnerix.common.entities.api.training.series

/**
 * The series of one exercise with the member's observation on them.
 */
data class EditSerieData(
    var observation: String?,
    val memberWorkoutDetails: EditSerieList
)
