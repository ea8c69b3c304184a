package app.ui.listeners

/** The buttons of a ListenerDialogFragment; each is heard after the dialog is dismissed. */
interface DialogListener {
    fun onPositiveClick()

    fun onNegativeClick()
}
