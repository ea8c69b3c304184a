/*
 * Checks CalendarWeekSelectorViewModel, which Koin builds with a single mondayFirst flag. Each
 * test waits until the seven days exist, then checks the first day's letter resource, the
 * two-digit day numbers and which column is selected.
 */
package app.calendaritem.viewmodel

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/** The services' week strip: seven days from the week's first day, and picking one of them. */
@RunWith(AndroidJUnit4::class)
class CalendarWeekSelectorViewModelTest {
    @After fun tearDown() { stopKoin() }

    private fun weekSelector(mondayFirst: Boolean): CalendarWeekSelectorViewModel {
        val vm = GlobalContext.get().get<CalendarWeekSelectorViewModel> { parametersOf(mondayFirst) }
        // The week is filled in after construction, so the helper polls until all seven days
        // exist.
        runUntil { vm.uiState.value.weekDays.size == 7 }
        return vm
    }

    @Test fun aMondayFirstWeekRunsMondayToSundayAndAPickedColumnIsThatDay() {
        val vm = weekSelector(mondayFirst = true)
        val monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        assertEquals(R.string.letter_monday_three, vm.uiState.value.weekDays.first().first)
        // Day numbers run Monday to Sunday as two-digit strings, rolling over at the month's end:
        // a week starting on the 29th of a 30-day month gives 29, 30, 01, 02, 03, 04, 05.
        assertEquals((0L until 7L).map { "%02d".format(monday.plusDays(it).dayOfMonth) }, vm.uiState.value.weekDays.map { it.second })

        // Column 2 of a Monday-first week is Wednesday, so formatSelectedDay gives Monday plus two
        // days in ISO form.
        UpdateDayOfWeekSelectedJob(vm, 2).invoke()
        assertEquals(2, vm.uiState.value.daySelected)
        assertEquals(monday.plusDays(2).toString(), vm.formatSelectedDay())
    }

    @Test fun aSundayFirstWeekStartsOnSunday() {
        val vm = weekSelector(mondayFirst = false)
        assertEquals(R.string.letter_sunday_three, vm.uiState.value.weekDays.first().first)
        // DayOfWeek.value runs from 1 (Monday) to 7 (Sunday), and % 7 turns Sunday into 0, so
        // Saturday is column 6 of a Sunday-first week.
        assertEquals(LocalDate.now().dayOfWeek.value % 7, vm.uiState.value.daySelected)
    }
}
