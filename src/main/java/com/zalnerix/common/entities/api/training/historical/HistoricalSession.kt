package com.zalnerix.common.entities.api.training.historical

/** A series of an archived session as the member performed it: the same record as a session's execution. */
typealias HistoricalSession = com.zalnerix.common.entities.api.training.workout.Execution
