package com.zalnerix.common.entities.api.workout.calendar

/**
 * Reply of CalendarApi.getWorkoutsInCalendar; no code reads its fields.
 */
class WorkoutsInCalendar
