package com.zalnerix.common.entities.api.onboarding

/**
 * Body of OnBoardingApi.cancelScheduleTask; no caller sets a field.
 */
class CancelSheduleTask
