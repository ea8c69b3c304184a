package dialogs

/** What the not-editable dialog says and its button's text. */
data class NotEditableDialogData(val title: String, val textButtonClose: String)
