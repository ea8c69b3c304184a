package com.zalnerix.common.entities.uimodel.healthtest

import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomization

/** What the profile's health-test list hands on when a test is picked: the test item to open. */
data class HealthTestArguments(val config: ProfileTabCustomization)
