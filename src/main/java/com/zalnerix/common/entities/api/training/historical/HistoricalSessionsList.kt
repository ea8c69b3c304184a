package com.zalnerix.common.entities.api.training.historical

/**
 * Reply of HistoricalApi.getHistoricalSessions; no code reads it.
 */
class HistoricalSessionsList
