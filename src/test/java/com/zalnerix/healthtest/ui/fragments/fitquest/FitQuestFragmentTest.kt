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
        runUntil { list.adapter != null && list.childCount == 2 }

        assertEquals(listOf(97.5f, 104.2f), activity.findViewById<LineChartExt>(R.id.line_chart_fit_quest).lineData!!.values)
        val last = list.getChildAt(1)
        assertEquals("2 March 2026", last.findViewById<TextView>(R.id.tv_table_test_info_date).text.toString())
        // The row opens its table; its first pair (the overall score) is the row's own title and stays hidden.
        last.performClick()
        val table = last.findViewById<ViewGroup>(R.id.layout_content_table)
        assertEquals(View.VISIBLE, table.visibility)
        assertEquals(4, table.childCount)
        assertEquals(View.GONE, table.getChildAt(0).visibility)
        assertEquals("Cardio", table.getChildAt(3).findViewById<TextView>(R.id.tv_form_checkbox_label).text.toString())
    }
}
