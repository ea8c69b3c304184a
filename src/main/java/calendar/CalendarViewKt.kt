/*
 * Draws a week strip with an optional month header that opens a date picker, both driven by a
 * CalendarWeekSelectorViewModel obtained from Koin. WeekCalendar collects the view model's uiState
 * and passes its week days, loading flag and selected index to WeekSelector. Each user action
 * writes to the view model's shared calendar and selection fields. The back, forward and
 * date-picked handlers share one pattern: move or set viewModel.calendar, walk a copy back to the
 * week's first weekday, call buildWeekDays and publishState, then pass formatSelectedDay's text to
 * onSendSelectedDay. DateSelector shows the month and year of the selected millis and reports the
 * picked date.
 */
package calendar

import android.app.DatePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendaritem.viewmodel.CalendarWeekSelectorViewModel
import com.proyecto.gymbody.tgcustom.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Locale

/**
 * Stacks DateSelector, shown only when addSpaceToday is set, above WeekSelector. The default
 * viewModel is created by Koin with showDateSelector as its parameter, so that flag only takes
 * effect when no view model is passed in.
 */
@Composable
fun WeekCalendar(
    modifier: Modifier = Modifier,
    showDateSelector: Boolean,
    viewModel: CalendarWeekSelectorViewModel = koinViewModel { parametersOf(showDateSelector) },
    selectedColor: Color,
    backgroundColor: Int,
    addSpaceToday: Boolean = false,
    listWeekResources: List<String>,
    onSendSelectedDay: (String) -> Unit,
    showDivider: Boolean = false
) {
    // Reading value inside the composition makes this recompose whenever uiState emits a new
    // state.
    val stateCalendarWeek = viewModel.uiState.collectAsState()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = backgroundColor)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (addSpaceToday) {
            // The selected day's millis seed both the header's month text and the picker's
            // starting date.
            val date = stateCalendarWeek.value.daySelectedTimeInMillis
            DateSelector(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                selectedColor = selectedColor,
                selected = date,
                onDatePicked = { year, month, dayOfMonth ->
                    val calendarUserEvent = viewModel.calendar
                    calendarUserEvent.set(Calendar.YEAR, year)
                    calendarUserEvent.set(Calendar.MONTH, month)
                    calendarUserEvent.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    val pickedDay = Calendar
                        .getInstance()
                        .apply {
                            // Only the weekday of this copy is read, to compute the slot index
                            // below.
                            time = calendarUserEvent.time
                        }
                    // Position of the picked day inside its week, counted from the week's first day
                    viewModel.selectedDay = if (viewModel.dayOrder.toCalendarDay() == Calendar.MONDAY) {
                        // Monday-first weeks shift DAY_OF_WEEK (Sunday = 1 through Saturday = 7)
                        // down by two and wrap Sunday to the last slot, so Tuesday gives 3 - 2 = 1
                        // and Sunday gives 6.
                        if (pickedDay.get(DAY_OF_WEEK) == Calendar.SUNDAY) 6 else pickedDay.get(DAY_OF_WEEK) - 2
                    } else {
                        // Otherwise the index is DAY_OF_WEEK - 1, so Sunday gives 0 and Saturday
                        // gives 6.
                        pickedDay.get(DAY_OF_WEEK) - 1
                    }
                    val selectedDayToMillis = Calendar
                        .getInstance()
                        .apply {
                            // This is a copy, so walking back to the week's first weekday and then
                            // forward by selectedDay days leaves viewModel.calendar on the picked
                            // date. For a Thursday in a Monday-first week, it steps back three
                            // days to Monday and forward three again, and that instant becomes
                            // selectedDayInMillis.
                            time = calendarUserEvent.time
                        }
                    val dayToSelect = viewModel.dayOrder
                    while (selectedDayToMillis.get(DAY_OF_WEEK) != dayToSelect.toCalendarDay()) selectedDayToMillis.add(
                        DAY_OF_MONTH,
                        -1
                    )
                    val stepOne = viewModel.selectedDay ?: 0
                    selectedDayToMillis.add(DAY_OF_WEEK, stepOne)
                    viewModel.selectedDayInMillis = selectedDayToMillis.timeInMillis
                    val weekStart = Calendar
                        .getInstance()
                        .apply {
                            // A second copy, walked back the same way, becomes the first day
                            // handed to buildWeekDays. That call runs before publishState and
                            // formatSelectedDay, in that order.
                            time = calendarUserEvent.time
                        }
                    val dayToSelect2 = viewModel.dayOrder
                    while (weekStart.get(DAY_OF_WEEK) != dayToSelect2.toCalendarDay()) weekStart.add(
                        DAY_OF_MONTH,
                        -1
                    )
                    viewModel.buildWeekDays(weekStart)
                    viewModel.publishState()
                    val simpleDate = viewModel.formatSelectedDay()
                    onSendSelectedDay(simpleDate)
                },
                showDivider = showDivider
            )
        }
        // Tapping a day only goes through selectDay. Paging back or forward instead moves
        // viewModel.calendar by seven days and rebuilds the week.
        WeekSelector(
            backgroundColor = backgroundColor,
            selectedColor = selectedColor,
            days = stateCalendarWeek.value.weekDays,
            initAnimationState = stateCalendarWeek.value.loading,
            weekResources = listWeekResources,
            selectedIndex = stateCalendarWeek.value.daySelected,
            selectedDay = { dayIndex: Int ->
                viewModel.selectDay(dayIndex)
                val simpleDate = viewModel.formatSelectedDay()
                onSendSelectedDay(simpleDate)
            },
            onBack = {
                val cal = viewModel.calendar
                cal.add(DAY_OF_MONTH, -7)
                val calendarUserEvent = Calendar
                    .getInstance()
                    .apply {
                        // The shared calendar has already moved back a week, and this copy walks
                        // back to that week's first weekday for buildWeekDays. For example, with
                        // Sunday-first order a Wednesday steps back three days to Sunday.
                        timeInMillis = cal.timeInMillis
                    }
                val dayToSelect = viewModel.dayOrder
                while (calendarUserEvent.get(DAY_OF_WEEK) != dayToSelect.toCalendarDay()) calendarUserEvent.add(
                    DAY_OF_MONTH,
                    -1
                )
                viewModel.buildWeekDays(calendarUserEvent)
                val selectedDayToMillis = Calendar
                    .getInstance()
                    .apply {
                        // The selected slot is kept across weeks: starting from the same week
                        // start, the date advances selectedDay days, so a Friday selection lands
                        // on the Friday one week earlier. A null selectedDay falls back to the
                        // first day.
                        time = cal.time
                    }
                val dayToSelect2 = viewModel.dayOrder
                while (selectedDayToMillis.get(DAY_OF_WEEK) != dayToSelect2.toCalendarDay()) selectedDayToMillis.add(
                    DAY_OF_MONTH,
                    -1
                )
                val stepOne = viewModel.selectedDay ?: 0
                selectedDayToMillis.add(DAY_OF_WEEK, stepOne)
                viewModel.selectedDayInMillis = selectedDayToMillis.timeInMillis
                viewModel.publishState()
                val simpleDate = viewModel.formatSelectedDay()
                onSendSelectedDay(simpleDate)
            },
            onFoward = {
                viewModel.calendar.add(DAY_OF_MONTH, 7)
                val calendarUserEvent = Calendar
                    .getInstance()
                    .apply {
                        // These are the same steps as going back, but with +7 days. Because
                        // viewModel.calendar itself is moved, repeated taps keep accumulating
                        // whole weeks.
                        timeInMillis = viewModel.calendar.timeInMillis
                    }
                val dayToSelect = viewModel.dayOrder
                while (calendarUserEvent.get(DAY_OF_WEEK) != dayToSelect.toCalendarDay()) calendarUserEvent.add(
                    DAY_OF_MONTH,
                    -1
                )
                viewModel.buildWeekDays(calendarUserEvent)

                val selectedDayToMillis = Calendar
                    .getInstance()
                    .apply {
                        // Keeps the same slot in the new week and sets selectedDayInMillis before
                        // publishState.
                        time = viewModel.calendar.time
                    }
                val dayToSelect2 = viewModel.dayOrder
                while (selectedDayToMillis.get(DAY_OF_WEEK) != dayToSelect2.toCalendarDay()) selectedDayToMillis.add(
                    DAY_OF_MONTH,
                    -1
                )
                val stepOne = viewModel.selectedDay ?: 0
                selectedDayToMillis.add(DAY_OF_WEEK, stepOne)
                viewModel.selectedDayInMillis = selectedDayToMillis.timeInMillis
                viewModel.publishState()

                val simpleDate = viewModel.formatSelectedDay()
                onSendSelectedDay(simpleDate)
            }
        )
    }
}

/**
 * Shows the selected millis as a bordered, clickable month-and-year row. A click opens a platform
 * DatePickerDialog, which reports the year, the zero-based month and the day of month.
 */
@Composable
fun DateSelector(
    modifier: Modifier = Modifier,
    selectedColor: Color,
    selected: Long,
    onDatePicked: (Int, Int, Int) -> Unit,
    showDivider: Boolean = false
) {
    // Kept across recompositions by remember; while it is true, the dialog branch below builds and
    // shows a dialog.
    var showPicker by remember { mutableStateOf(false) }
    // Rebuilt from selected on each composition, so the text and the dialog's start date follow
    // the caller's value.
    val calendar = Calendar.getInstance().apply { timeInMillis = selected }

    // Border and clip share the 8 dp rounded shape, so the click feedback stays inside the
    // outline. Padding comes after clickable, so the whole padded area reacts to taps.
    Row(
        modifier = modifier
            .border(1.dp, colorResource(R.color.item_stroke_gray_color_v5), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .clickable { showPicker = true }
            .padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_calendar_v5),
            contentDescription = null,
            tint = colorResource(R.color.color_8)
        )
        // Month names come from the default locale's DateFormatSymbols, indexed by the zero-based
        // Calendar.MONTH and followed by the year. replaceFirstChar capitalizes the first letter
        // for locales whose month names are lowercase.
        val dateText = "%s, %s".format(
            DateFormatSymbols.getInstance().months[calendar.get(Calendar.MONTH)],
            calendar.get(Calendar.YEAR)
        ).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        Text(
            text = dateText,
            modifier = Modifier.padding(start = 8.dp),
            style = TextStyle().copy(
                color = colorResource(R.color.color_7),
                fontSize = dimensionResource(R.dimen.text_size_date).value.sp,
                letterSpacing = 0.15.sp
            )
        )
        // When showDivider is set, a 16 dp spinner tinted with selectedColor follows the text.
        if (showDivider) {
            Box(modifier = modifier) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(16.dp)
                        .align(Alignment.Center),
                    color = selectedColor,
                    strokeWidth = 2.dp
                )
            }
        }
    }

    if (showPicker) {
        // The dialog needs the hosting context taken from the composition.
        val activity = LocalContext.current
        val datePickerDialog = DatePickerDialog(
            activity,
            { _, year, month, dayOfMonth ->
                onDatePicked(year, month, dayOfMonth)
                // Resetting the flag leaves the dialog branch; the cancel listener below does the
                // same when the user dismisses the dialog.
                showPicker = false
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply { setOnCancelListener { showPicker = false } }
        datePickerDialog.show()
    }
}
