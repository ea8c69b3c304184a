package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

/** What the member's own plan lets them do (kept in SETTINGS_DATA_PREFERENCES, MEMBER_PERMISSION_SETTINGS). */
data class MemberPermissionDataSettings(
    @SerializedName("isActiveServicePremiun") val isActiveServicePremiun: Boolean,
    @SerializedName("canMemberUpdateFacialRecognitionPhoto") val canMemberUpdateFacialRecognitionPhoto: Boolean,
    @SerializedName("lastFacialRecognitionPhotoUpdate") val lastFacialRecognitionPhotoUpdate: String? = null,
    @SerializedName("isActiveAmbassador") val isActiveAmbassador: Boolean,
    @SerializedName("isActiveTutorial") val isActiveTutorial: Boolean,
    @SerializedName("isCorporateMember") val isCorporateMember: Boolean = false,
    @SerializedName("isActiveWorkoutMemberProgram") val isActiveWorkoutMemberProgram: Boolean = false,
    @SerializedName("pointsWorkoutMember") val pointsWorkoutMember: Int = 0,
    @SerializedName("isNewSatisfactionSurvey") val isNewSatisfactionSurvey: Boolean = false
)
