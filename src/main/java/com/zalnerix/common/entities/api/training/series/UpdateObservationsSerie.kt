package com.zalnerix.common.entities.api.training.series

/**
 * Body of SeriesApi.updateObservationsSerie; no caller sets a field.
 */
class UpdateObservationsSerie
