/*
 * Chooses where onboarding goes next when the result arrives. It picks INDUCTION only when
 * onboarding is active and not yet answered in the settings data, and HOME otherwise. The choice
 * is handed to the view model's permission state.
 */
package com.zalnerix.login.fragment

import destinations.OnBoardingDestination

class OnBoardingResultHandler(val fragment: ConfigVerifyAccess2faFragment) : (Boolean) -> Unit {
    override fun invoke(needOnBoarding: Boolean) {
        val viewModel = fragment.viewModel
        val settingsRepository = viewModel.settingsRepository
        val answeredOnBoarding = settingsRepository.getSettingsData().isAnsweredOnBoarding
        val permissionState = viewModel.permissionState
        if (!answeredOnBoarding && settingsRepository.getSettingsData().isActiveOnBoarding) {
            permissionState.k(OnBoardingDestination.INDUCTION)
        } else {
            permissionState.k(OnBoardingDestination.HOME)
        }
    }
}
