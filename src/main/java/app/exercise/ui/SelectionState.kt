/*
 * Defines three named selection states, one of them a disabled state.
 */
package app.exercise.ui

enum class SelectionState {
    SELECTED,
    UNSELECTED,
    DISABLE
}
