package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

/**
 * The signed-in member's settings at their center: the center's colours (#RRGGBB), time zone,
 * units and formats, settings and permissions, and the member's own permissions and personal data.
 */
data class SettingsData(
    @SerializedName("name") val name: String,
    @SerializedName("isActiveOnBoarding") val isActiveOnBoarding: Boolean,
    @SerializedName("isAnsweredOnBoarding") val isAnsweredOnBoarding: Boolean,
    @SerializedName("mainColor") val mainColor: String,
    @SerializedName("secondaryColor") val secondaryColor: String,
    @SerializedName("basePhotosPath") val basePhotosPath: String? = null,
    @SerializedName("timeZone") val timeZone: TimeZoneData,
    @SerializedName("regionalConfiguration") val regionalConfiguration: RegionalConfigurationDataSettings,
    @SerializedName("centerSetting") val centerSetting: CenterSettingDataSettings,
    @SerializedName("centerPermission") val centerPermission: CenterPermissionDataSettings,
    @SerializedName("memberPermission") val memberPermission: MemberPermissionDataSettings,
    @SerializedName("personalData") val personalData: PersonalData,
    @SerializedName("customApp") val customApp: CustomAppData? = null
)
