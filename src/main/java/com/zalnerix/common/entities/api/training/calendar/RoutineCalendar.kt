package com.zalnerix.common.entities.api.training.calendar

/**
 * Reply of CalendarApi.getRoutineCalendar; no code reads its fields.
 */
class RoutineCalendar
