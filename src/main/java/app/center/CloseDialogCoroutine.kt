/*
 * Clears both dialog flags by emitting an event with each set to false.
 */
package app.center

internal fun MyCenterViewModel.closeDialog() {
    mutableEvent.value = MyCenterEvent(showContactDialog = false, showDialogError = false)
}
