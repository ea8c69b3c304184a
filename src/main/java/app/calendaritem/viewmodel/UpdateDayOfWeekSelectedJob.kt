/*
 * Moves the selection to a day of the anchor week: it stores the index, finds the week start again
 * from the view model's anchor, and publishes the millis it works out.
 */
package app.calendaritem.viewmodel

import java.util.Calendar
import weekdays.DayOfWeekMapper

class UpdateDayOfWeekSelectedJob(val viewModel: CalendarWeekSelectorViewModel, val dayOffset: Int) {

    operator fun invoke() {
        viewModel.selectedDay = dayOffset

        val currentCalendar = Calendar.getInstance().apply { timeInMillis = viewModel.calendar.timeInMillis }
        while (currentCalendar.get(Calendar.DAY_OF_WEEK) != DayOfWeekMapper.toCalendarDay(viewModel.getFirstDayOfWeek())) {
            currentCalendar.add(Calendar.DAY_OF_MONTH, -1)
        }

        // An offset of 2 from a Monday start lands on Wednesday.
        currentCalendar.add(Calendar.DAY_OF_WEEK, dayOffset)

        viewModel.selectedDayInMillis = currentCalendar.timeInMillis

        viewModel.publishState()
    }
}
