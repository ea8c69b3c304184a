package com.zalnerix.common.entities.uimodel.workout

import com.google.gson.annotations.SerializedName

/** The body of a favourite mark. */
data class WorkoutFavoriteConfig(
    @SerializedName("favorite") val favorite: Boolean
)

/** The body of a workout's validation: completed, and the member's perceived effort (RPE 1..10). */
data class WorkoutValidateConfig(
    @SerializedName("completed") val completed: Boolean,
    @SerializedName("rpe") val rpe: Int?
)

/** The body that saves a workout to the member's own workouts under a name. */
data class MyWorkoutTemplate(
    @SerializedName("name") val name: String
)
