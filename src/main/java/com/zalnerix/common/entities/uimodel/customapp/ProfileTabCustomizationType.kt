package com.zalnerix.common.entities.uimodel.customapp

/**
 * The health item a profile tab opens. The types whose test explains itself once come first
 * (their positions key the "show info" flags), then the others.
 */
enum class ProfileTabCustomizationType {
    MEASUREMENTS,
    ROCKPORT_TEST,
    COOPER_TEST,
    FLEXIBILITY_TEST,
    VO2_MAX_TEST,
    WEIGING_HISTORY,
    ONE_RM_TEST,
    PAR_Q,
    FOLLOW_UP,
    NUTRITION_ANALYSIS,
    BLOOD_PRESSURE,
    MICROFIT_BATTERY,
}
