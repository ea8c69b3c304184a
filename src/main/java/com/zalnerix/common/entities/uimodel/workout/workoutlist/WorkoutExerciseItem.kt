/*
 * Models one exercise row of a workout and turns it into the WorkoutBlockDetail the platform
 * stores. The row's name comes from its title, and toWorkoutBlockDetail sends each enum as its id.
 */
package com.zalnerix.common.entities.uimodel.workout.workoutlist

import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail

/** An exercise of a workout, alone or inside a super-serie, with its series and what became of it. */
data class WorkoutExerciseItem(
    val idExercise: String,
    val title: String,
    override val order: Int,
    override val type: WorkoutItemType = WorkoutItemType.EXERCISE,
    val image: String? = null,
    val imageThumbnail: String? = null,
    val videoEmbedded: String? = null,
    val series: List<WorkoutSeries> = emptyList(),
    val observations: String? = null,
    val state: StateExercise? = null,
    val cancellationReason: CancellationReasonWorkout? = null,
    val idWorkoutPlatform: WorkoutPlatformType = WorkoutPlatformType.N0T_INTEGRATION
) : WorkoutItem() {
    override val name: String get() = title

    /**
     * The enums go out as their ids. A CANCELED state with NOT_SUITABLE_FOR_ME gives state 2 and
     * cancellationReason 3, an unset state or reason gives null, and the default platform gives 0.
     */
    override fun toWorkoutBlockDetail() = WorkoutBlockDetail(
        type = type.id,
        order = order,
        name = title,
        idExercise = idExercise,
        image = image,
        imageThumbnail = imageThumbnail,
        videoEmbedded = videoEmbedded,
        series = series,
        observations = observations,
        state = state?.id,
        cancellationReason = cancellationReason?.id,
        idWorkoutPlatform = idWorkoutPlatform.id
    )
}
