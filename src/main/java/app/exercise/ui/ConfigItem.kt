package app.exercise.ui

/**
 * What ConfigItemCard shows: the image (when showImage), the title and subtitle, the value with
 * its description and unit, and a warning bar filled to warning (0..1) when hasWarning.
 */
data class ConfigItem(
    val image: Any? = null,
    val showImage: Boolean = false,
    val title: String = "",
    val subtitle: String? = null,
    val value: String? = null,
    val description: String? = null,
    val unit: String? = null,
    val hasWarning: Boolean = false,
    val warning: Float = 0f,
)
