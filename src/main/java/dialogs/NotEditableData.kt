package dialogs

/** WorkoutDetailsFragment's name for what the not-editable dialog says. */
typealias NotEditableData = NotEditableDialogData
