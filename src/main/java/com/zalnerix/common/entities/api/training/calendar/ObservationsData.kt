package com.zalnerix.common.entities.api.training.calendar

/**
 * Reply of CalendarApi.getObservations; no code reads its fields.
 */
class ObservationsData
