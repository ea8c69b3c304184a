/*
 * Checks SearchTextWatcher end to end: a plain EditText carries the watcher, which reports through
 * a ScheduleViewHolder to a listener that only records normalized searches. searchBox builds that
 * chain fresh for each test, and the test reads back the recorded list after waiting out the
 * delay.
 */
package app.booking.detail

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.booking.TimetableHeaderBinding
import com.google.gson.Gson
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import listeners.BookingActionListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import java.util.Collections

/** The timetable's search box: debounced, at least three letters, diacritics ignored. */
@RunWith(AndroidJUnit4::class)
class SearchTextWatcherTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Synchronized because the watcher's delayed callback appends to this list while the test
     * thread reads it with toList.
     */
    private val searches: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /**
     * Clears Koin's global context so the next test can start it again from nothing.
     */
    @After fun tearDown() { stopKoin() }

    private fun searchBox(): EditText {
        val listener = object : BookingActionListener {
            // Only onNormalizedSearch is recorded; the raw text callback and the favorite callback
            // are ignored.
            override fun onSearchText(text: String?, cancelled: Boolean) {}
            override fun setFavorite(isFavorite: Boolean) {}
            override fun onNormalizedSearch(text: String) { searches += text }
        }
        val binding = TimetableHeaderBinding.inflate(
            LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_TgCustom)), null, false)
        // Gson parses "{}" into a settings object whose fields are all left unset.
        val holder = ScheduleViewHolder(listener, Gson().fromJson("{}", RegionalConfigurationDataSettings::class.java), binding)
        // The watcher gets a single HeaderAuxData and is attached to a separate EditText, not to
        // one inside the inflated header.
        return EditText(context).apply { addTextChangedListener(SearchTextWatcher(holder, arrayListOf(HeaderAuxData()))) }
    }

    @Test fun onlyTheLastEditSearchesWithoutDiacriticsAndShortTextIsIgnored() {
        val box = searchBox()
        // Three edits arrive in quick succession: "Pi" is under three letters, and "Zumba" is
        // replaced before the delay runs out.
        box.setText("Pi")
        box.setText("Zumba")
        box.setText("Pilátes")
        // Waits 1.6 s so the last edit's delayed search has fired; the accent in "Pilátes" is
        // dropped to give "Pilates".
        Thread.sleep(1_600)
        assertEquals(listOf("Pilates"), searches.toList())

        // An empty box is passed on as "" despite the three-letter minimum.
        box.setText("")
        Thread.sleep(1_600)
        assertEquals("clearing the box searches everything again", listOf("Pilates", ""), searches.toList())
    }
}
