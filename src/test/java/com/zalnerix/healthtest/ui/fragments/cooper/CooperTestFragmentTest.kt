/*
 * Checks the Cooper test screen: the result rows under a header with the chart legend, the
 * category table that a row click expands, the switch to miles under an imperial regional
 * configuration, and the error path. setUp itself stores the token and fetches settings, so every
 * test starts signed in; the failing test overwrites the token afterwards. openCooper waits for
 * either a filled list or a toast and returns null on failure, so tests can assert on both
 * outcomes. Each test changes the settings or the token before calling openCooper.
 */
package com.zalnerix.healthtest.ui.fragments.cooper

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import args.HealthTestArgs
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import repository.SettingsRepository
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class CooperTestFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Resolves SettingsRepository from the global Koin context on every access, so after stopKoin
     * each test reaches its own context's instance.
     */
    private val settings get() = GlobalContext.get().get<SettingsRepository>()

    @Before fun setUp() {
        ShadowToast.reset()
        BackendStandIn.start()
        // The token is stored before settings are fetched; a test that needs another token
        // overwrites it before it opens the screen.
        AuthStore(context).token = "session-ana"
        runBlocking { settings.fetchSettings() }
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /** Opens the Cooper test as the profile tab does and waits for its list to come in. */
    private fun openCooper(): RecyclerView? {
        val intent = Intent(context, HealthTestActivity::class.java).putExtras(
            HealthTestArgs(ProfileTabCustomization(ProfileTabCustomizationType.COOPER_TEST)).toBundle()
        )
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        runUntil { activity.navController.currentDestination?.id == R.id.cooper_fragment }
        val list = activity.findViewById<RecyclerView>(R.id.rv_cooper_test)
        // Waits for whichever comes first, an adapter (load worked) or a toast (load failed), so
        // neither path hangs.
        runUntil { list.adapter != null || ShadowToast.getLatestToast() != null }
        // With no adapter the elvis yields 0, so the wait ends at once on failure; otherwise it
        // waits until every item has a child view.
        runUntil { list.childCount == list.adapter?.itemCount ?: 0 }
        // A null result signals a failed load.
        return list.takeIf { it.adapter != null }
    }

    /**
     * getChildAt indexes laid-out children, which match adapter positions here only because
     * openCooper waited until every item was laid out.
     */
    private fun RecyclerView.text(position: Int, id: Int) =
        getChildAt(position).findViewById<TextView>(id).text.toString()

    @Test fun theMembersResultsShowUnderTheChartOldestFirst() {
        val list = openCooper()!!
        assertEquals("header and the member's two tests", 3, list.adapter!!.itemCount)
        assertEquals("Cooper test", list.text(0, R.id.tv_health_test_title))
        assertEquals("Metres", list.text(0, R.id.tv_legend_cooper_test))
        assertTrue(list.text(1, R.id.tv_table_test_info_date).endsWith("2026"))
        // Row 1 is the older test; row 2 is the newer one.
        assertEquals("2,100 m", list.text(1, R.id.tv_table_test_info_value))
        assertEquals("2,350 m", list.text(2, R.id.tv_table_test_info_value))
        // A row opens its category table: the legend's header and its five categories.
        val row = list.getChildAt(2)
        val table = row.findViewById<android.view.ViewGroup>(R.id.layout_content_table)
        // The table starts collapsed, and the click expands it with no wait needed before the next
        // assertion.
        assertEquals(View.GONE, table.visibility)
        row.performClick()
        assertEquals(View.VISIBLE, table.visibility)
        assertEquals(6, table.childCount)
    }

    @Test fun anImperialCenterShowsMiles() {
        val data = settings.getSettingsData()
        // Both the centimetre and distance texts become imperial, and the change is saved before
        // openCooper, so the screen uses it when it formats values.
        settings.saveSettings(data.copy(regionalConfiguration = data.regionalConfiguration.copy(centimetersText = "in", distanceText = "mi")))
        val list = openCooper()!!
        assertEquals("Miles", list.text(0, R.id.tv_legend_cooper_test))
        // 2350 m / 1000 * 0.621371 = 1.4602..., rounded to two decimals
        assertEquals("1.46 mi", list.text(2, R.id.tv_table_test_info_value))
    }

    @Test fun withoutASessionTheTestSaysItCouldNotLoad() {
        // Replaces the token set in setUp, so this test's load fails and openCooper returns null.
        AuthStore(context).token = "no-longer-valid"
        assertEquals(null, openCooper())
        assertEquals(context.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
    }
}
