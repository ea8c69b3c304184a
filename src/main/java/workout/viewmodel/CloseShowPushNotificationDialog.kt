/*
 * Hides the push-notification prompt and opens the push-notification dialog, dropping all other
 * dialog state.
 */
package workout.viewmodel

fun WorkoutViewModel.closeShowPushNotificationDialog() {
    dialogState.value = WorkoutDialogState(
        openPushNotificationDialog = true,
        showPushNotificationDialog = false
    )
}
