/*
 * Builds every cell of the training calendar adapter for March 2026 into a plain FrameLayout
 * parent. It then checks labels, visibility, enabled state, text colours and click callbacks.
 * adapter() fixes the shown date at 15 March at noon, selects the 15th and marks a training on the
 * 10th. month() asks getView for each position with no recycled view. firstDayOnSunday decides
 * whether the first cell is 1 March or the Monday before it.
 */
package training.ui

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.calendar.UnitDayView
import com.zalnerix.common.entities.api.TimeZoneData
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import java.util.Calendar

@RunWith(AndroidJUnit4::class)
class CalendarAdapterTest {
    /** The app's Koin (started by the Application) must not reach the next test. */
    @After fun tearDown() = stopKoin()

    /**
     * Distinct colours, so each day's text colour shows which state it was drawn in.
     */
    private val tint = Color.rgb(10, 120, 200)
    private val trainingText = Color.rgb(250, 250, 250)

    /** The month grid of March 2026 (the 1st is a Sunday), as the training calendar draws it. */
    private fun month(firstDayOnSunday: Boolean, clicks: MutableList<String>, adapter: CalendarAdapter = adapter(firstDayOnSunday, clicks)): List<UnitDayView> {
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        // A null convertView makes getView build a new cell for every position.
        return (0 until adapter.count).map { adapter.getView(it, null, parent) as UnitDayView }
    }

    private fun adapter(firstDayOnSunday: Boolean, clicks: MutableList<String>): CalendarAdapter {
        // Only year to second are set. The milliseconds keep the current time's value, which
        // cannot change the day.
        val shown = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 15, 12, 0, 0) }.timeInMillis
        return CalendarAdapter(
            shown, "2026-03-15", firstDayOnSunday, listOf("2026-03-10T08:30:00"),
            { clicks += it }, TimeZoneData("Europe/Madrid"), tint, trainingText
        )
    }

    @Test fun monthGridMarksTrainingAndSelectedDaysAndHidesOtherMonths() {
        val clicks = mutableListOf<String>()
        val days = month(firstDayOnSunday = false, clicks = clicks)

        // Monday-first: the week of Sunday 1 March starts on Monday 23 February, hidden and not clickable
        assertEquals("23", days[0].dayLabel.text.toString())
        assertEquals(View.INVISIBLE, days[0].visibility)
        assertFalse(days[0].isEnabled)
        val first = days.indexOfFirst { it.visibility == View.VISIBLE }
        // Monday 23 to Saturday 28 February fill indices 0 to 5, so 1 March is at index 6.
        assertEquals(6, first)
        assertEquals("1", days[first].dayLabel.text.toString())
        // All 31 days of March are visible; the February and April cells are not.
        assertEquals(31, days.count { it.visibility == View.VISIBLE })

        // Index 6 + 9 = 15 is 10 March, the training day.
        val tenth = days[first + 9]
        assertEquals("10", tenth.dayLabel.text.toString())
        assertEquals(trainingText, tenth.dayLabel.currentTextColor)
        // The 11th is drawn in the tint. first + 14 is the 15th, the selected date, drawn in
        // white.
        assertEquals(tint, days[first + 10].dayLabel.currentTextColor)
        assertEquals(Color.WHITE, days[first + 14].dayLabel.currentTextColor)

        tenth.performClick()
        // The click reports the date alone, without the time of the training.
        assertEquals(listOf("2026-03-10"), clicks)
    }

    /** The grid builds its cells again on each layout pass: they keep their dates. */
    @Test fun cellsBuiltAgainKeepTheirDates() {
        val adapter = adapter(firstDayOnSunday = true, clicks = mutableListOf())
        month(firstDayOnSunday = true, clicks = mutableListOf(), adapter = adapter)
        val again = month(firstDayOnSunday = true, clicks = mutableListOf(), adapter = adapter)
        // With the same adapter asked twice, index 0 is still the 1st and index 30 the 31st.
        assertEquals("1", again[0].dayLabel.text.toString())
        assertEquals("31", again[30].dayLabel.text.toString())
    }

    @Test fun sundayFirstGridStartsOnTheFirst() {
        val days = month(firstDayOnSunday = true, clicks = mutableListOf())
        assertEquals("1", days[0].dayLabel.text.toString())
        assertEquals(View.VISIBLE, days[0].visibility)
        assertEquals("31", days[30].dayLabel.text.toString())
        // Index 31 is 1 April, hidden like the days before the month in the Monday-first grid.
        assertEquals(View.INVISIBLE, days[31].visibility)
    }
}
