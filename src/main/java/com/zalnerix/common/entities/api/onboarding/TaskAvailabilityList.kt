package com.zalnerix.common.entities.api.onboarding

/**
 * Reply of OnBoardingApi.fetchTaskAvailability; no code reads it.
 */
class TaskAvailabilityList
