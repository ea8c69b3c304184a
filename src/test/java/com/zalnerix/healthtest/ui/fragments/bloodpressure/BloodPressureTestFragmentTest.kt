/*
 * Opens the blood pressure screen and checks the fragment's view model data together with the rows
 * it renders, for a member with tests, a member without tests, and no session.
 * openBloodPressureTest returns the fragment itself, found through the nav host's primary
 * navigation fragment, so a test can reach that fragment's view model. The rows helper flattens
 * the list into one string per row, which lets each test compare the whole screen with a single
 * assertEquals. Tests that need data store a token and fetch settings before opening the screen.
 */
package com.zalnerix.healthtest.ui.fragments.bloodpressure

import android.content.Intent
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
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import repository.SettingsRepository
import storage.AuthStore
import viewmodel.BloodPressureTestViewModel

@RunWith(AndroidJUnit4::class)
class BloodPressureTestFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        ShadowToast.reset()
        BackendStandIn.start()
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /**
     * The destination can change before the fragment becomes the primary navigation fragment, so
     * there is a second wait; once it ends, the cast in the return line holds.
     */
    private fun openBloodPressureTest(): BloodPressureTestFragment {
        val intent = Intent(context, HealthTestActivity::class.java).putExtras(
            HealthTestArgs(ProfileTabCustomization(ProfileTabCustomizationType.BLOOD_PRESSURE, "Blood pressure")).toBundle()
        )
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        runUntil { activity.navController.currentDestination?.id == R.id.blood_pressure_fragment }
        // The nav host's child fragment manager owns the destination fragments, so the test
        // searches there rather than in the activity's own manager.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost)!!
        runUntil { host.childFragmentManager.primaryNavigationFragment is BloodPressureTestFragment }
        return host.childFragmentManager.primaryNavigationFragment as BloodPressureTestFragment
    }

    @Test fun theHostOpensTheMembersBloodPressureTests() {
        AuthStore(context).token = "session-ana"
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
        val fragment = openBloodPressureTest()
        val viewModel = fragment.getViewModel<BloodPressureTestViewModel>()  // the fragment's own, from its store
        // bloodPressureData stays null until the load finishes, so the test waits for a value
        // before comparing it.
        runUntil { viewModel.bloodPressureData.value != null }
        // Each entry is paired with its systolic value, and the entries are expected oldest first.
        assertEquals(listOf("2026-01-10" to 124, "2026-02-03" to 118), viewModel.bloodPressureData.value!!.map { it.date to it.systolic })
        // A successful load must not show any toast.
        assertNull(ShadowToast.getLatestToast())
        // Each string is a row's label and value joined by one space; the value carries systolic
        // over diastolic and the unit.
        assertEquals(listOf("2026-01-10 124/81 mmHg", "2026-02-03 118/76 mmHg"), rows(fragment))
    }

    /** The texts of the fragment's rows, once its list is in. */
    private fun rows(fragment: BloodPressureTestFragment): List<String> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_blood_pressure_test)
        // Waits until every adapter item has a child view, so the mapping below covers all rows.
        // An empty adapter passes at once, with zero rows.
        runUntil { list.adapter != null && list.childCount == list.adapter!!.itemCount }
        // A row that is itself a TextView, such as the no-data message, is read directly; any
        // other row is its label and value joined by a space.
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            (row as? TextView)?.text?.toString()
                ?: "${row.findViewById<TextView>(R.id.tv_table_row_label).text} ${row.findViewById<TextView>(R.id.tv_table_row_value).text}"
        }
    }

    /**
     * For the session-leo token the list is expected to hold only the no-data message.
     */
    @Test fun aMemberWithoutTestsIsToldSo() {
        AuthStore(context).token = "session-leo"
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
        assertEquals(listOf(context.getString(R.string.txt_health_test_not_data)), rows(openBloodPressureTest()))
    }

    @Test fun withoutASessionTheLoadFailsAndTheMemberIsTold() {
        // No token is stored, so the load fails and only the toast is checked.
        openBloodPressureTest()
        runUntil { ShadowToast.getLatestToast() != null }
        assertEquals(context.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
    }
}
