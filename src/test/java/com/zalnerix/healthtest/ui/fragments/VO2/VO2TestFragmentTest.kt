/*
 * Drives HealthTestActivity into its VO2 max screen under Robolectric and checks what the list
 * shows: a header row with the title and chart, then one row per test. setUp clears recorded
 * toasts and starts BackendStandIn before each test, and tearDown stops Koin and the backend so
 * nothing carries over to the next test. The first test stores a session token and fetches
 * settings before the activity is built, then reads the rows. The second test sets no token and
 * expects only the generic error toast.
 */
package com.zalnerix.healthtest.ui.fragments.VO2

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
class VO2TestFragmentTest {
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
     * Builds the intent with HealthTestArgs naming the VO2 max type and its title, then waits
     * until the nav controller reaches the VO2 fragment so callers can look up that fragment's
     * views.
     */
    private fun openVo2Test(): HealthTestActivity {
        val intent = Intent(context, HealthTestActivity::class.java).putExtras(
            HealthTestArgs(ProfileTabCustomization(ProfileTabCustomizationType.VO2_MAX_TEST, "VO2 max")).toBundle()
        )
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        runUntil { activity.navController.currentDestination?.id == R.id.vO2_fragment }
        return activity
    }

    @Test fun theMembersVo2TestsShowUnderTheChartOldestFirst() {
        AuthStore(context).token = "session-ana"
        // Settings are fetched before the activity exists, so they are already in the repository
        // when the rows format their values.
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
        val activity = openVo2Test()
        val list = activity.findViewById<RecyclerView>(R.id.rv_vo2_test)
        // Three children are the header plus two test rows; waiting on childCount as well as the
        // adapter makes sure the rows are laid out before getChildAt reads them.
        runUntil { list.adapter != null && list.childCount == 3 }
        // Once the rows are in, the progress indicator must be hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_vo2_test).visibility)
        val header = list.getChildAt(0)
        assertEquals("VO2 max", header.findViewById<TextView>(R.id.tv_health_test_title).text.toString())
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.line_chart_vo2_test).visibility)
        val first = list.getChildAt(1)
        // Row 1 holds the oldest test; its value is shown with a grouping comma.
        assertTrue(first.findViewById<TextView>(R.id.tv_date).text.endsWith("2026"))
        assertEquals("2,950.5", first.findViewById<TextView>(R.id.tv_vo2).text.toString())
        // 3120.456 rounded to two decimals
        assertEquals("3,120.46", list.getChildAt(2).findViewById<TextView>(R.id.tv_vo2).text.toString())
        assertEquals("ml/min", first.findViewById<TextView>(R.id.tv_unit).text.toString())
    }

    @Test fun withoutASessionTheLoadFailsAndTheMemberIsTold() {
        // No token is stored in this test, so the load fails and the fragment shows a toast
        // instead of rows.
        openVo2Test()
        runUntil { ShadowToast.getLatestToast() != null }
        assertEquals(context.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
    }
}
