/*
 * Drives the health-test host into its strength screen using the one-RM tab customization, then
 * checks what the RecyclerView shows. The first item is a header with the title, one tab per
 * exercise and a chart, and each later item is one test whose tap reveals a percentage table.
 * Every test starts BackendStandIn, stores a session token and fetches settings before any
 * activity is built, and afterwards tears down Koin and the backend. The second test rewrites the
 * fetched settings first, so the same screen renders its weights in pounds.
 */
package com.zalnerix.healthtest.ui.fragments.strength

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import args.HealthTestArgs
import com.google.android.material.tabs.TabLayout
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import repository.SettingsRepository
import storage.AuthStore

/** The strength (1RM) test from the health-test host: one tab per exercise, its tests oldest first, each with its 1RM table. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class StrengthTestFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Order matters here: the backend must be answering before the token is used, and settings are
     * fetched and awaited before any test reads or copies them.
     */
    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() {
        // Clears the global Koin context that setUp reads through GlobalContext, so the next test
        // does not inherit this one's objects.
        stopKoin()
        BackendStandIn.stop()
    }

    /**
     * Reads a TextView inside the child at the given position. Positions count attached children
     * only, so the row must already be laid out.
     */
    private fun RecyclerView.text(position: Int, id: Int) = getChildAt(position).findViewById<TextView>(id).text.toString()

    @Test fun theExercisesTestsShowWithTheir1RmTables() {
        val intent = Intent(context, HealthTestActivity::class.java).putExtras(
            HealthTestArgs(ProfileTabCustomization(ProfileTabCustomizationType.ONE_RM_TEST, "Strength")).toBundle()
        )
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        // The host picks its start fragment from the tab argument, so the test waits for that
        // navigation before looking for the list.
        runUntil { activity.navController.currentDestination?.id == R.id.strength_fragment }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // childCount counts only attached views, which is why the class asks for a very tall
        // screen. Three children means the header plus two bench-press tests.
        runUntil { list.adapter != null && list.childCount == 3 }
        val header = list.getChildAt(0)
        assertEquals("Strength", header.findViewById<TextView>(R.id.tv_health_test_title).text.toString())
        val tabs = header.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
        assertEquals(listOf("Bench press", "Squat"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.line_chart_strength_info).visibility)
        // Only the last word is compared, so whatever label precedes the count does not matter.
        assertEquals("10", list.text(1, R.id.tv_repetitions).substringAfterLast(' '))
        // 40 kg for 10 repetitions: 1RM 53 kg; a tap opens the table
        val row = list.getChildAt(1)
        row.performClick()
        val table = row.findViewById<ViewGroup>(R.id.layout_content_table)
        assertEquals(View.VISIBLE, table.visibility)
        assertEquals(10, table.childCount) // the header row and 100 % down to 60 %
        // Child 1 is the first row under the header, the 100 % row, so its second column is the
        // 1RM itself.
        assertEquals("53", table.getChildAt(1).findViewById<TextView>(R.id.tv_column_2).text.toString())
        // the second exercise: one test, 60 kg for 6 repetitions, 1RM 72 kg
        tabs.getTabAt(1)!!.select()
        // Selecting the squat tab replaces the rows. Two children are the header and that
        // exercise's single test.
        runUntil { list.childCount == 2 }
        list.getChildAt(1).performClick()
        val squatTable = list.getChildAt(1).findViewById<ViewGroup>(R.id.layout_content_table)
        assertEquals(10, squatTable.childCount)
        // Again the 100 % row, so it holds the squat 1RM.
        assertEquals("72", squatTable.getChildAt(1).findViewById<TextView>(R.id.tv_column_2).text.toString())
    }

    @Test fun anImperialCenterShowsPounds() {
        val settings = GlobalContext.get().get<SettingsRepository>()
        val data = settings.getSettingsData()
        // Writing "in" as the length unit is what switches this screen to imperial units, as the
        // pound assertions show. It is saved before the activity is built, so the first load
        // already reads it.
        settings.saveSettings(data.copy(regionalConfiguration = data.regionalConfiguration.copy(centimetersText = "in")))
        val intent = Intent(context, HealthTestActivity::class.java).putExtras(
            HealthTestArgs(ProfileTabCustomization(ProfileTabCustomizationType.ONE_RM_TEST, "Strength")).toBundle()
        )
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { list.adapter != null && list.childCount == 3 }
        // 40 kg / 0.45359237 = 88.18 lb; its 1RM 53 kg = 116.8 lb, cut to 116
        assertEquals("88.18 lb", list.text(1, R.id.tv_weight).substringAfter(' '))
        val row = list.getChildAt(1)
        row.performClick()
        val table = row.findViewById<ViewGroup>(R.id.layout_content_table)
        // Row 1 is again the 100 % row, so it shows the converted 1RM in whole pounds.
        assertEquals("116", table.getChildAt(1).findViewById<TextView>(R.id.tv_column_2).text.toString())
    }
}
