package workout.viewmodel

import model.ExerciseTarget

/** The dialogs of the workout screen; a new value replaces the whole set, so unnamed flags go back to false. */
data class WorkoutDialogState(
    val showDialog: Boolean = false,
    val showConfirmationDialog: Boolean = false,
    val openPushNotificationDialog: Boolean = false,
    val showPushNotificationDialog: Boolean = false,
    val exerciseTarget: ExerciseTarget? = null,
    val showDeleteExerciseDialog: Boolean = false,
    val showDeleteWithIntegrationDialog: Boolean = false,
    val showDeleteSuperSerieWithIntegrationDialog: Boolean = false,
    val isLoading: Boolean = false
)
