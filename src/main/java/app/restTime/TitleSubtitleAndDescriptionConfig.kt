package app.restTime

/**
 * title defaults to an empty string, while subtitle and descripton default to null.
 */
data class TitleSubtitleAndDescriptionConfig(
    val title: String? = "", // El título principal
    val subtitle: String? = null, // El subtítulo (puede ser nulo)
    val descripton: String? = null // Una descripción adicional (puede ser nulo)
)
