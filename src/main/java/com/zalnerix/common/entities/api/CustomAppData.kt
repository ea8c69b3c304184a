package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

/** The custom app's configuration that comes with the settings; memberPermissions override the center's. */
data class CustomAppData(
    @SerializedName("memberPermissions") val memberPermissions: CustomAppMemberPermissions? = null,
    @SerializedName("center") val center: com.zalnerix.common.entities.api.customapp.CustomAppCenter? = null,
    /** The health items the center's profile tab offers (none: the app's own, every type). */
    @SerializedName("profile") val profile: List<com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomization>? = null
)

data class CustomAppMemberPermissions(
    @SerializedName("canSelfAssignTrainingPlan") val canSelfAssignTrainingPlan: Boolean
)
