/*
 * Builds the Activity tab from the member's reservations. produceState fetches them once, keeps
 * only booked ones and turns each into a BookedActivity keyed by its yyyy-MM-dd date. A GridView
 * calendar hosted through AndroidView marks those dates; tapping a day updates the saved
 * selectedDate and reports that day's activities to onDateChange. Below the grid, the selected
 * day's bookings are listed as clickable rows.
 */
package calendar2

import android.widget.GridView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.training.BookedActivity
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.timetablebooking.data.TimetableRepository
import org.koin.compose.koinInject
import repository.SettingsRepository
import result.Result
import training.TrainingItem
import training.ui.CalendarAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The platform's booking state of a class the member holds a place in. */
private const val BOOKED = 3

/**
 * The Activity tab: this month's calendar, the days with a booked activity marked; a picked day
 * ([onDateChange]) lists its booked activities, each opening its details ([onBookedActivityClick]).
 * The exercise callbacks ([onSearch], [onAthleteSelected], [onExerciseClick], [onIdSelected]) are the
 * caller's, for the days' exercises.
 */
@Composable
fun CalendarScreen(
    onSearch: (String) -> Unit,
    onAthleteSelected: (TrainingItem) -> Unit,
    onExerciseClick: (Exercise) -> Unit,
    onBookedActivityClick: (BookedActivity) -> Unit,
    onDateChange: (TrainingItem) -> Unit,
    onIdSelected: (Long) -> Unit,
    timetableRepository: TimetableRepository = koinInject(),
    settingsRepository: SettingsRepository = koinInject()
) {
    // Starts as an empty list and stays empty if the fetch fails. With no keys, the fetch runs
    // once while the screen stays in composition.
    val booked by produceState(emptyList<BookedActivity>()) {
        val result = timetableRepository.getReservations()
        // Only reservations in the BOOKED state are kept; every other state is dropped.
        if (result is Result.Success) value = result.value.filter { it.bookingState == BOOKED }.map {
            // take(10) keeps the first ten characters of the date, which match selectedDate's
            // yyyy-MM-dd format when the date string starts with that pattern.
            BookedActivity(it.id, it.activity.name, null, it.date.take(10), it.timeStart, it.duration)
        }
    }
    // Starts on today's date in the same yyyy-MM-dd pattern, using the device's default locale and
    // time zone. rememberSaveable keeps the picked day across configuration changes.
    var selectedDate by rememberSaveable { mutableStateOf(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())) }
    val settings = settingsRepository.getSettingsData()
    // The centre's primary colour int, passed to the calendar adapter along with white.
    val trainingColor = settingsRepository.colors.primaryColorInt()
    Column {
        // factory runs once and makes a seven-column grid. update runs again whenever selectedDate
        // or booked changes, and builds a new CalendarAdapter from the current values.
        AndroidView(
            factory = { context -> GridView(context).apply { numColumns = 7 } },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(300.dp),
            update = { grid ->
                grid.adapter = CalendarAdapter(
                    System.currentTimeMillis(), selectedDate, settings.regionalConfiguration.firstWeekDay == 1,
                    booked.map { it.dateProgram }, { day ->
                        selectedDate = day
                        // The tapped day's list is filtered from the bookings this adapter was
                        // built with. Setting selectedDate recomposes the screen, which rebuilds
                        // the adapter and the list below it.
                        onDateChange(TrainingItem(day, booked.filter { it.dateProgram == day }))
                    }, settings.timeZone, trainingColor, android.graphics.Color.WHITE
                )
            }
        )
        // Dates are compared as exact strings, so both sides must use the yyyy-MM-dd form.
        val ofDay = booked.filter { it.dateProgram == selectedDate }
        // The empty-day text also shows while the reservations are still loading and after a
        // failed fetch, since booked is empty in both cases.
        if (ofDay.isEmpty()) {
            Text(stringResource(R.string.txt_calendar_day_empty), Modifier.padding(16.dp))
        }
        ofDay.forEach { activity ->
            Text(
                text = "${activity.timeStart}  ${activity.activityName}",
                modifier = Modifier.fillMaxWidth().clickable { onBookedActivityClick(activity) }.padding(16.dp)
            )
        }
    }
}
