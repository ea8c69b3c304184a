/*
 * Lists three states an action can take: ENABLED, DISABLED and CANCEL.
 */
package app.exercise.ui

enum class ActionState {
    ENABLED,
    DISABLED,
    CANCEL
}
