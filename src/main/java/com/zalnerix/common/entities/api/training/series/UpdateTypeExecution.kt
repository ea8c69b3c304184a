package com.zalnerix.common.entities.api.training.series

/**
 * Body of SeriesApi.updateTypeExecution; no caller sets a field.
 */
class UpdateTypeExecution
