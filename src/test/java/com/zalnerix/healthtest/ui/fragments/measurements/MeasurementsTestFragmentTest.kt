/*
 * Checks the body measurements screen: a header row holding a tab for each perimeter, the
 * measurement rows of the chosen tab, and conversion to inches under an imperial regional
 * configuration. Choosing a tab reloads the list with that perimeter's measurements, so the test
 * waits for the new item count, lets the rows settle, and looks the tabs up again from the header.
 * setUp stores the token and fetches settings; each test may change settings before building the
 * activity.
 */
package com.zalnerix.healthtest.ui.fragments.measurements

import android.content.Intent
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
import org.robolectric.shadows.ShadowToast
import repository.SettingsRepository
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class MeasurementsTestFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Resolved from the global Koin context on each access, so it always reaches the repository of
     * the current test's context.
     */
    private val settings get() = GlobalContext.get().get<SettingsRepository>()

    @Before fun setUp() {
        ShadowToast.reset()
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        runBlocking { settings.fetchSettings() }
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    private fun RecyclerView.text(position: Int, id: Int) =
        getChildAt(position).findViewById<TextView>(id).text.toString()

    /**
     * Waits until every adapter item has a child view; the && stops the adapter!! from running
     * while the adapter is still null.
     */
    private fun RecyclerView.settle() {
        runUntil { adapter != null && childCount == adapter!!.itemCount }
    }

    /** Opens body measurements as the profile tab does: a tab per perimeter, the first one's results. */
    @Test fun theMembersPerimetersShowOneTabEach() {
        val intent = Intent(context, HealthTestActivity::class.java).putExtras(
            HealthTestArgs(ProfileTabCustomization(ProfileTabCustomizationType.MEASUREMENTS)).toBundle()
        )
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        runUntil { activity.navController.currentDestination?.id == R.id.measurements_fragment }
        // The header and rows share one RecyclerView, and settle waits for all of them.
        val list = activity.findViewById<RecyclerView>(R.id.rv_measurements_info)
        list.settle()
        assertEquals("Body measurements", list.text(0, R.id.tv_health_test_title))
        // The tabs are inside the header row rather than on the activity, so they are found
        // through child 0.
        val tabs = list.getChildAt(0).findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
        assertEquals(listOf("Waist", "Hip"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("header and the two waist measurements, oldest first", 3, list.adapter!!.itemCount)
        // Row 1 is the older waist measurement, and a whole number shows no decimals.
        assertEquals("79 cm", list.text(1, R.id.tv_measurement_value))
        assertEquals("76.2 cm", list.text(2, R.id.tv_measurement_value))
        assertEquals("Perimeter", list.text(2, R.id.tv_measurement_label))

        // The hip tab shows the hip's one measurement, with the hip tab still chosen.
        tabs.getTabAt(1)!!.select()
        // After the tab is selected the list reloads; two items are the header and the hip's
        // single measurement.
        runUntil { list.adapter!!.itemCount == 2 }
        list.settle()
        assertEquals("98 cm", list.text(1, R.id.tv_measurement_value))
        // The tabs are looked up again from the header after the reload, and the test waits until
        // they show position 1 as chosen.
        val newTabs = list.getChildAt(0).findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
        runUntil { newTabs.selectedTabPosition == 1 }
        // The count is still two once the hip tab shows as selected, so the list has not gone back
        // to the waist data.
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test fun anImperialCenterShowsInches() {
        val data = settings.getSettingsData()
        // Only centimetersText becomes "in", and it is saved before the activity is built so both
        // rows convert.
        settings.saveSettings(data.copy(regionalConfiguration = data.regionalConfiguration.copy(centimetersText = "in")))
        val intent = Intent(context, HealthTestActivity::class.java).putExtras(
            HealthTestArgs(ProfileTabCustomization(ProfileTabCustomizationType.MEASUREMENTS)).toBundle()
        )
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        runUntil { activity.navController.currentDestination?.id == R.id.measurements_fragment }
        val list = activity.findViewById<RecyclerView>(R.id.rv_measurements_info)
        list.settle()
        // 79 cm / 2.54 = 31.10 in; 76.2 cm / 2.54 = 30 in
        assertEquals("31.1 in", list.text(1, R.id.tv_measurement_value))
        // A value that converts to a whole number is shown with no decimals.
        assertEquals("30 in", list.text(2, R.id.tv_measurement_value))
    }
}
