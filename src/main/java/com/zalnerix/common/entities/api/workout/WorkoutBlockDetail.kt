/*
 * Maps the platform's stored workout rows to the UI's workout items. toWorkoutItem picks the item
 * kind from WorkoutItemType.getType(type): blocks become header items, super-series become items
 * holding their own exercises, and every other kind becomes a plain exercise through
 * toWorkoutExerciseItem. Null names, ids and lists become empty strings or lists on the way.
 */
package com.zalnerix.common.entities.api.workout

import com.google.gson.annotations.SerializedName
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutPlatformType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/** A row of a workout as the platform stores it: type 0 block, 1 exercise, 2 super-serie (with its exercises). */
data class WorkoutBlockDetail(
    @SerializedName("type") val type: Int,
    @SerializedName("order") val order: Int,
    @SerializedName("name") val name: String? = null,
    @SerializedName("idExercise") val idExercise: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("imageThumbnail") val imageThumbnail: String? = null,
    @SerializedName("videoEmbedded") val videoEmbedded: String? = null,
    @SerializedName("series") val series: List<WorkoutSeries>? = null,
    @SerializedName("observations") val observations: String? = null,
    @SerializedName("state") val state: Int? = null,
    @SerializedName("cancellationReason") val cancellationReason: Int? = null,
    @SerializedName("idWorkoutPlatform") val idWorkoutPlatform: Int? = null,
    @SerializedName("numberOfSeries") val numberOfSeries: Int? = null,
    @SerializedName("restTime") val restTime: Int? = null,
    @SerializedName("exercises") val exercises: List<WorkoutBlockDetail>? = null
)

/**
 * The else branch takes every kind getType does not return as BLOCK or SUPER_SERIE, so no row is
 * dropped. Example: a super-serie row with numberOfSeries and restTime both null becomes a
 * super-serie of 1 series with 0 rest.
 */
fun WorkoutBlockDetail.toWorkoutItem(): WorkoutItem = when (WorkoutItemType.getType(type)) {
    WorkoutItemType.BLOCK -> WorkoutBlockItem(name.orEmpty(), order)
    /**
     * Nested rows are mapped one level deep and each is tagged EXERCISE_IN_SUPERSERIE whatever its
     * own type says. They keep the order in which they arrived, since they are not sorted by their
     * order field.
     */
    WorkoutItemType.SUPER_SERIE -> WorkoutSuperSerieItem(
        name.orEmpty(),
        order,
        exercises.orEmpty().map { it.toWorkoutExerciseItem(WorkoutItemType.EXERCISE_IN_SUPERSERIE) },
        numberOfSeries ?: 1,
        restTime ?: 0
    )
    else -> toWorkoutExerciseItem(WorkoutItemType.EXERCISE)
}

/**
 * The caller picks itemType, and the row's own type field is not read here. A null idExercise,
 * name or series becomes empty, while image, video and observations stay null when absent.
 */
fun WorkoutBlockDetail.toWorkoutExerciseItem(itemType: WorkoutItemType) = WorkoutExerciseItem(
    idExercise = idExercise.orEmpty(),
    title = name.orEmpty(),
    order = order,
    type = itemType,
    image = image,
    imageThumbnail = imageThumbnail,
    videoEmbedded = videoEmbedded,
    series = series.orEmpty(),
    observations = observations,
    state = StateExercise.getType(state),
    cancellationReason = CancellationReasonWorkout.getType(cancellationReason),
    idWorkoutPlatform = WorkoutPlatformType.getType(idWorkoutPlatform)
)
