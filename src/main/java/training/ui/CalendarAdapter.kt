/*
 * Lays out a month calendar as a fixed grid of 42 day cells, six weeks of seven days. The grid
 * starts on the Sunday or Monday on or before the 1st of the month that holds selectedTimeToShow.
 * Each cell's date comes from its position alone, using one Calendar that init and every getView
 * overwrite. Each cell is marked selected, training or free by matching date prefixes, and cells
 * outside the month are hidden. A tap reports the cell's yyyy-MM-dd string.
 */
package training.ui

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.calendar.DayState
import app.calendar.UnitDayView
import com.zalnerix.common.entities.api.TimeZoneData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/* Description: DataAdapter that build the calendar that would show the basic DayView element. */
class CalendarAdapter(
    selectedTimeToShow: Long,
    private val selectedDate: String,
    firstDayOnSunday: Boolean,
    private val datesWithInformation: List<String>,
    private val onClickDay: (String) -> Unit,
    timeZoneData: TimeZoneData,
    private val style: Int,
    private val daysTheme: Int
) : BaseAdapter() {

    /**
     * The month shown, read once in init; cells are compared against it to hide days from the
     * neighbouring months.
     */
    private var month = -1
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Time of the grid's first cell, the anchor that getView adds days to.
     */
    private var firstCellTime = 0L

    companion object {
        const val FIRST_INDEX = 0
    }

    init {
        calendar.timeInMillis = selectedTimeToShow
        month = calendar[Calendar.MONTH]
        // Moves to the 1st of the month before stepping back to the week's start.
        calendar[Calendar.DAY_OF_MONTH] = FIRST_INDEX + 1

        // Step back to the first day of the week that contains the 1st of the month
        if (firstDayOnSunday) {
            // For example, if the 1st is a Wednesday and weeks start on Sunday, this steps back 3
            // days.
            while (calendar[Calendar.DAY_OF_WEEK] != Calendar.SUNDAY) {
                calendar.add(Calendar.DAY_OF_MONTH, -1)
            }
        } else {
            while (calendar[Calendar.DAY_OF_WEEK] != Calendar.MONDAY) {
                calendar.add(Calendar.DAY_OF_MONTH, -1)
            }
        }
        firstCellTime = calendar.timeInMillis
    }

    /**
     * Six weeks always suffice: at most 6 leading days plus 31 days is 37 cells, under 42.
     */
    override fun getCount(): Int = 6 * 7

    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val dayView: UnitDayView
        // The shared calendar is reset to the first cell and moved one day forward per position
        calendar.timeInMillis = firstCellTime
        if (position != FIRST_INDEX) {
            // The date is derived from the position, so cells may be built in any order and
            // more than once.
            calendar.add(Calendar.DAY_OF_MONTH, position)
        }
        val myContext = parent.context
        // A new view is built on every call; the recycled view argument is ignored.
        dayView = UnitDayView(myContext, style, daysTheme)
        val currentDate = calendar.time
        val myTimeZone = TimeZone.getDefault()
        val myLocale = Locale.getDefault()

        // Dates are formatted in the device's default time zone and locale, the same zone
        // Calendar.getInstance uses.
        val dateFormatMonth = SimpleDateFormat("yyyy-MM-dd", myLocale)
        dateFormatMonth.timeZone = myTimeZone

        val currentDateToShow = dateFormatMonth.format(currentDate)

        // Matching by prefix lets selectedDate carry a time after the date. The selected state
        // wins over the training state.
        if (selectedDate.startsWith(currentDateToShow)) {
            dayView.setEventState(DayState.SELECTED_DAY)
        } else {
            val activity = datesWithInformation.find {
                it.startsWith(currentDateToShow)
            }
            // The day is free when no entry in datesWithInformation starts with its date.
            if (activity.isNullOrEmpty()) {
                dayView.setEventState(DayState.FREE_DAY)
            } else {
                dayView.setEventState(DayState.TRAINING_DAY)
            }
        }

        val text = calendar.get(Calendar.DAY_OF_MONTH).toString()

        val timeMillis = calendar.timeInMillis
        dayView.dayLabel.text = text
        dayView.time = timeMillis

        // Cells from other months keep their slot, since INVISIBLE still takes up space, but are
        // hidden and disabled.
        if (calendar[Calendar.MONTH] != month) {
            dayView.visibility = View.INVISIBLE
            dayView.isEnabled = false
        }

        dayView.setOnClickListener {
            onClickDay(currentDateToShow)
        }

        return dayView
    }
}
