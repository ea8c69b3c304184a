package app.components

/** Whether a button takes taps. */
enum class ButtonState {
    ENABLED,
    DISABLED,
}
