/*
 * Opens the microfit battery screen and checks its chart values, a row's date and each row's
 * expandable table of results. setUp starts BackendStandIn and stores a session token, with no
 * settings fetch or toast reset. Two local helpers run inside the test: one clicks a row and
 * returns its table, the other reads the visible values of a table.
 */
package com.zalnerix.healthtest.ui.fragments.fitquest

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import args.HealthTestArgs
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.charts.LineChartExt
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class FitQuestFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    @Test fun theMicrofitBatteryShowsTheMembersOwnAssessments() {
        val intent = Intent(context, HealthTestActivity::class.java).putExtras(
            HealthTestArgs(ProfileTabCustomization(ProfileTabCustomizationType.MICROFIT_BATTERY)).toBundle()
        )
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        runUntil { activity.navController.currentDestination?.id == R.id.fitquest_fragment }
        val list = activity.findViewById<RecyclerView>(R.id.rv_fit_quest)
        // Two children are the member's two assessments; the chart is looked up on the activity
        // rather than inside a list row.
        runUntil { list.adapter != null && list.childCount == 2 }

        // The chart holds one value per assessment, in the same order as the rows.
        assertEquals(listOf(97.5f, 104.2f), activity.findViewById<LineChartExt>(R.id.line_chart_fit_quest).lineData!!.values)
        val last = list.getChildAt(1)
        // The last row shows its date with the month spelled out.
        assertEquals("2 March 2026", last.findViewById<TextView>(R.id.tv_table_test_info_date).text.toString())
        // Each row opens its own assessment's table (its first pair, the table's title, stays hidden).
        fun open(row: Int) = list.getChildAt(row).let { it.performClick(); it.findViewById<ViewGroup>(R.id.layout_content_table) }
        // Starts at index 1 to skip the hidden title pair at index 0, then reads each remaining
        // pair's value text.
        fun ViewGroup.values() = (1 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_form_checkbox_value).text.toString() }
        val lastTable = open(1)
        assertEquals(View.VISIBLE, lastTable.visibility)
        assertEquals(View.GONE, lastTable.getChildAt(0).visibility)
        // The first value has no unit; the others carry kg, % and bpm.
        assertEquals(listOf("104.2", "63 kg", "23 %", "58 bpm"), lastTable.values())
        // Opening the first row afterwards shows that row's own values, so each row's table holds
        // its own assessment's values.
        assertEquals(listOf("97.5", "64 kg", "24 %", "61 bpm"), open(0).values())
    }
}
