/*
 * Groups the image and video settings that PlayerExerciseContent binds into the player view.
 */
package app.exercise.ui

data class PlayerComponentConfig(
    val image: PlayerImageConfig,
    val video: PlayerVideoConfig
)
