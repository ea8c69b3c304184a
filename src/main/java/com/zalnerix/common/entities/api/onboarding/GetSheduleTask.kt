package com.zalnerix.common.entities.api.onboarding

/**
 * Reply of OnBoardingApi.fetchScheduleTask; no code reads its fields.
 */
class GetSheduleTask
