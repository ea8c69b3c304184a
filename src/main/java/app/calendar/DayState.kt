/*
 * Lists the three visual states a calendar day cell can show.
 */
package app.calendar

enum class DayState{
    FREE_DAY,
    TRAINING_DAY,
    SELECTED_DAY
}
