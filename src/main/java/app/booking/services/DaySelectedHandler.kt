/*
 * Wraps a day callback as a function object that forwards the day unchanged.
 */
package app.booking.services

class DaySelectedHandler(val onDaySelected: (String) -> Unit) : (String) -> Unit {
    override operator fun invoke(daySelected: String) {
        onDaySelected(daySelected)
    }
}
