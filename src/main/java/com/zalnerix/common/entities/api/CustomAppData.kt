package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

/** The custom app's configuration that comes with the settings; memberPermissions override the center's. */
data class CustomAppData(
    @SerializedName("memberPermissions") val memberPermissions: CustomAppMemberPermissions? = null
)

data class CustomAppMemberPermissions(
    @SerializedName("canSelfAssignTrainingPlan") val canSelfAssignTrainingPlan: Boolean
)
