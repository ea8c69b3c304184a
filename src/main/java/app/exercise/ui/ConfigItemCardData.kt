package app.exercise.ui

/**
 * What ConfigItemCardAction shows: the image over an optional background, the title and subtitle,
 * the button label and, when hasCircleStatus, the status text in a circle.
 */
data class ConfigItemCardData(
    val image: Any?,
    val backgroundImage: String? = null,
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val circleStatusText: String,
    val hasCircleStatus: Boolean,
)
