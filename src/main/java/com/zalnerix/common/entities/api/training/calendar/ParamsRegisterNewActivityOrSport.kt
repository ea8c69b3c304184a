package com.zalnerix.common.entities.api.training.calendar

/**
 * Body of CalendarApi.registerActivityOrSport and updateActivityOrSport; no caller sets a field.
 */
class ParamsRegisterNewActivityOrSport
