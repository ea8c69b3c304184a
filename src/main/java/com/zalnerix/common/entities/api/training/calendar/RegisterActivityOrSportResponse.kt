package com.zalnerix.common.entities.api.training.calendar

/**
 * Reply of CalendarApi.registerActivityOrSport; no code reads its fields.
 */
class RegisterActivityOrSportResponse
