package components

/**
 * A rewards card: its photo (when image is set), the message, the points total (when valuePoints is
 * set) and, when buttonAccess, an access button labelled txtAccessButton.
 */
data class ConfigItem(
    val message: String,
    val valuePoints: String? = null,
    val image: Int? = null,
    val txtAccessButton: String = "",
    val buttonAccess: Boolean = false,
)
