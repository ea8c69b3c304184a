package app.exercise.ui

/** The exercise's video and its second address; both blank means there is no video. */
data class PlayerVideoConfig(
    val url: String?,
    val hide: String?
)
