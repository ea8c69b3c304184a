package com.zalnerix.common.entities.api.workout.tags

import com.google.gson.annotations.SerializedName

/** A tag workouts are filtered by. */
data class TagItem(
    @SerializedName("id") val id: String,
    @SerializedName("tag") val tag: String
)
