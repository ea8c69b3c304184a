/*
 * Gson models of the center's settings, with JSON keys that match the field names. The pair joins
 * the same two types that SettingsData also carries as its own centerSetting and centerPermission
 * fields, so either source gives the same parts.
 */
package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

/** The center's settings and the services it offers (kept in SETTINGS_DATA_PREFERENCES, CENTER_SETTINGS_PERMISSION). */
data class CenterSettingAndPermissionDataSettings(
    @SerializedName("centerSetting") val centerSetting: CenterSettingDataSettings,
    @SerializedName("centerPermission") val centerPermission: CenterPermissionDataSettings
)

/**
 * The center's two public LOPD addresses, the general one and the one for diets, both required
 * with no default.
 */
data class CenterSettingDataSettings(
    @SerializedName("publicLOPDUrl") val publicLOPDUrl: String,
    @SerializedName("publicLOPDDietUrl") val publicLOPDDietUrl: String
)

/**
 * Center-wide switches, one Boolean per JSON key; none has a default, so a constructor call must
 * pass all twelve.
 */
data class CenterPermissionDataSettings(
    @SerializedName("canMemberAssignWorkout") val canMemberAssignWorkout: Boolean,
    @SerializedName("canMemberCreateDiet") val canMemberCreateDiet: Boolean,
    @SerializedName("isActiveBtScale") val isActiveBtScale: Boolean,
    @SerializedName("isActiveScaleManual") val isActiveScaleManual: Boolean,
    @SerializedName("isActiveFacialRecognition") val isActiveFacialRecognition: Boolean,
    @SerializedName("isActiveLoyalty") val isActiveLoyalty: Boolean,
    @SerializedName("isActiveMemberPassword") val isActiveMemberPassword: Boolean,
    @SerializedName("isActiveOnBoarding") val isActiveOnBoarding: Boolean,
    @SerializedName("isActivePremium") val isActivePremium: Boolean,
    @SerializedName("isActiveRewardForMembers") val isActiveRewardForMembers: Boolean,
    @SerializedName("isActiveServiceCredits") val isActiveServiceCredits: Boolean,
    @SerializedName("isActiveServiceProducts") val isActiveServiceProducts: Boolean
)
