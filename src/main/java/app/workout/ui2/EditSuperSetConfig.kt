package app.workout.ui2

// Data class para mostrar u ocultar el diálogo de edición de una superserie
data class EditSuperSetConfig(
    val showDialog: Boolean = false,
    val orderToEdit: Int = -1,
    val name: String? = null,
    val numLaps: Int = 0,
    val restTime: Int = 0
)
