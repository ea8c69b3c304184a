package com.zalnerix.common.entities.api.training.series

/**
 * One performed series of an exercise; distance is in meters, duration and rest in seconds.
 */
data class EditSerie(
    var datePerformed: String,
    var distance: Int,
    var duration: Int,
    val id: Int,
    val idDetail: Int,
    var load: Double,
    var weight: Double,
    var numberRepetition: String,
    val numberSeries: Int,
    val pulse: Int,
    var rest: Int,
    val rhythm: String
)
