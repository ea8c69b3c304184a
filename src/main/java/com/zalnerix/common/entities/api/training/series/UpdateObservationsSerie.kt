package com.zalnerix.common.entities.api.training.series

/**
 * Body of SeriesApi.updateObservationsSerie: the member's observation on an exercise's series.
 */
class UpdateObservationsSerie(val observation: String?)
