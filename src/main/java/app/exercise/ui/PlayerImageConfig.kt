package app.exercise.ui

/** The exercise's preview image and the image shown while the video is hidden. */
data class PlayerImageConfig(
    val url: String?,
    val hide: String?
)
