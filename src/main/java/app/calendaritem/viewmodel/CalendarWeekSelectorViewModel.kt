/*
 * Builds a seven-day strip for the week that contains a fixed anchor date and tracks which day in
 * it is selected, exposing both through a StateFlow. Construction launches a coroutine that sets
 * loading, works out the selected index and its millis from the anchor, moves a copy of the anchor
 * back to the first weekday, fills weekDays and publishes. Later selections go through
 * UpdateDayOfWeekSelectedJob, which writes the public fields back and calls publishState, so both
 * classes share those fields and the flow.
 */
package app.calendaritem.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import weekdays.DayOfWeekMapper
import weekorder.DayOrderUtils

/**
 * The constructor flag picks the start of the week: true gives Monday and false gives Sunday,
 * through getFirstDayOfWeek.
 */
class CalendarWeekSelectorViewModel(val dropInTestOTCalendarWeekOnMonday: Boolean) : ViewModel() {

    data class StateCalendarWeekUI(
        val loading: Boolean = false,
        val daySelected: Int = 0,
        val daySelectedTimeInMillis: Long = 0L,
        val weekDays: List<Pair<Int, String>> = emptyList()
    )

    var weekDays: ArrayList<Pair<Int, String>> = arrayListOf()
    var selectedDay: Int? = null
    var selectedDayInMillis: Long? = null

    /**
     * Anchor date taken at construction; both the first build and every later selection measure
     * the week from it.
     */
    val calendar = Calendar.getInstance()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private val state = MutableStateFlow(StateCalendarWeekUI())
    val uiState = state.asStateFlow()

    init {
        viewModelScope.launch {
            state.value = StateCalendarWeekUI(loading = true)
            val currentCalendar = Calendar.getInstance()
            val current = Calendar.getInstance().apply { timeInMillis = calendar.timeInMillis }
            selectedDayInMillis = current.timeInMillis
            // Index of the anchor within the displayed week, 0 to 6: a Wednesday is 4 - 2 = 2 when
            // weeks start on Monday and 4 - 1 = 3 when they start on Sunday.
            selectedDay = run {
                val today = Calendar.getInstance()
                today.time = calendar.time
                if (DayOfWeekMapper.toCalendarDay(getFirstDayOfWeek()) == Calendar.MONDAY) {
                    if (today.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                        6
                    } else {
                        today.get(Calendar.DAY_OF_WEEK) - 2
                    }
                } else {
                    today.get(Calendar.DAY_OF_WEEK) - 1
                }
            }
            currentCalendar.time = calendar.time
            // Steps a copy back one day at a time to the week's first day, for example two steps
            // from Wednesday to Monday.
            while (currentCalendar.get(Calendar.DAY_OF_WEEK) != DayOfWeekMapper.toCalendarDay(getFirstDayOfWeek())) {
                currentCalendar.add(Calendar.DAY_OF_MONTH, -1)
            }
            buildWeekDays(currentCalendar)
            publishState()
        }
    }

    fun formatSelectedDay(): String {
        val selectedDate = Date(selectedDayInMillis ?: 0L)
        return dateFormat.format(selectedDate)
    }

    fun buildWeekDays(currentCalendar: Calendar) {

        // A new list is assigned rather than the old one cleared, so a list already published in a
        // state does not change.
        weekDays = arrayListOf()

        for (index in 0 until 7) {
            val dayValue = currentCalendar.get(Calendar.DAY_OF_WEEK)

            weekDays.add(
                Pair(
                    when (dayValue) {
                        Calendar.MONDAY -> getDayOrder()[0]
                        Calendar.TUESDAY -> getDayOrder()[1]
                        Calendar.WEDNESDAY -> getDayOrder()[2]
                        Calendar.THURSDAY -> getDayOrder()[3]
                        Calendar.FRIDAY -> getDayOrder()[4]
                        Calendar.SATURDAY -> getDayOrder()[5]
                        Calendar.SUNDAY -> getDayOrder()[6]
                        else -> getDayOrder()[6]
                    },
                    currentCalendar.get(Calendar.DAY_OF_MONTH).let {
                        // Pads single-digit days, so 5 becomes "05" while 12 stays "12".
                        if (it.toString().length < 2) "${"0"}$it" else it.toString()
                    }
                )
            )
            currentCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    fun publishState() {
        state.value = StateCalendarWeekUI(
            loading = false,
            daySelected = selectedDay ?: 0,
            daySelectedTimeInMillis = selectedDayInMillis ?: 0,
            weekDays = weekDays
        )
    }

    /** The first day of the displayed week, as a Calendar day. */
    val dayOrder get() = getFirstDayOfWeek()

    fun selectDay(dayOffset: Int) = UpdateDayOfWeekSelectedJob(this, dayOffset).invoke()

    fun getFirstDayOfWeek(): Int {
        return if (dropInTestOTCalendarWeekOnMonday) {
            Calendar.MONDAY
        } else {
            Calendar.SUNDAY
        }
    }

    companion object {
        /**
         * buildWeekDays reads indices 0 to 6 of this list, so DayOrderUtils must yield at least
         * seven values.
         */
        fun getDayOrder(): ArrayList<Int> {
            val dayValues = DayOrderUtils.valuesOf(7)
            return dayValues.mapTo(ArrayList<Int>(dayValues.size)) { dayValue ->
                DayOrderUtils.orderOf(dayValue)
            }
        }
    }
}
