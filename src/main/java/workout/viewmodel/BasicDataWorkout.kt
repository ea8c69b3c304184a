package workout.viewmodel

/** The workout's own data, apart from its rows. */
data class BasicDataWorkout(
    val id: String = "",
    val name: String = "",
    val description: String? = null,
    val image: String? = null,
    val isValidated: Boolean = false,
    var isFavorite: Boolean = false
)
