package com.zalnerix.common.entities.api.training

/**
 * One week's summary in SessionsWorkout; no code reads its fields.
 */
class ResumenWeek
