/*
 * Tests the profile tab reached from HomeActivity. openProfile stores a session token, builds the
 * home, waits until the member's settings have replaced the default colour, and opens Profile.
 * openTest taps a test row and builds the HealthTestActivity it starts by hand. It then waits for
 * the Cooper destination. The tests check tab selection and that each center's own test names lead
 * to the member's results or to a no-data view.
 */
package profile

import android.content.Intent
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import com.zalnerix.home.HomeActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class ProfileScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    @Test fun theProfileTabShowsTheMemberAndItsTabs() {
        AuthStore(context).token = "session-ana"
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        // the member's settings are in once the home screen has taken the center's colour
        compose.waitUntil(10_000) { home.colorCustom.value != androidx.compose.ui.graphics.Color(context.getColor(com.proyecto.gymbody.tgcustom.R.color.corporate_color)) }
        compose.onNodeWithText("Profile").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Ana").fetchSemanticsNodes().isNotEmpty() }
        // Progress is the selected tab by default, before any tap.
        compose.onNodeWithText("Progress").assertIsSelected()
        compose.onNodeWithText("Activity").performClick()
        compose.onNodeWithText("Activity").assertIsSelected()
    }

    /**
     * The controller is returned, not the activity, so callers can take the home through its
     * lifecycle to destruction.
     */
    private fun openProfile(session: String): org.robolectric.android.controller.ActivityController<HomeActivity> {
        AuthStore(context).token = session
        val controller = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup()
        val home = controller.get()
        compose.waitUntil(10_000) { home.colorCustom.value != androidx.compose.ui.graphics.Color(context.getColor(R.color.corporate_color)) }
        compose.onNodeWithText("Profile").performClick()
        return controller
    }

    /** The Cooper test as the Progress tab opens it: the health-test host on its results, or on none. */
    private fun openTest(home: HomeActivity, row: String): org.robolectric.android.controller.ActivityController<HealthTestActivity> {
        compose.waitUntil(10_000) { compose.onAllNodesWithText(row).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(row).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(HealthTestActivity::class.java.name, intent.component?.className)
        // Robolectric only records the started intent, so the health-test activity is built and
        // set up here from it.
        val test = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup()
        // The host navigates to the Cooper fragment after setup, so the destination is polled.
        runUntil { test.get().navController.currentDestination?.id == R.id.cooper_fragment }
        return test
    }

    @Test fun theProgressTabOpensTheTestsTheCenterOffers() {
        // Ana's center names its own tests (its Cooper test is "Cooper 12'"): her two results show
        val anaHome = openProfile("session-ana")
        val anaTest = openTest(anaHome.get(), "Cooper 12'")
        val ana = anaTest.get()
        val list = ana.findViewById<RecyclerView>(R.id.rv_cooper_test)
        // The adapter is set only once the results have loaded.
        runUntil { list.adapter != null }
        assertEquals("Cooper 12'", ana.getTestName())
        // One header row plus the two results gives an item count of 3.
        assertEquals("header and Ana's two tests", 3, list.adapter!!.itemCount)
        anaTest.pause().stop().destroy()
        // Both activities are destroyed so that the next member's lookups cannot match this
        // member's content.
        anaHome.pause().stop().destroy()
        // Leo's center lists the app's own tests; he has no results
        val leo = openTest(openProfile("session-leo").get(), "Cooper test").get()
        // A member with no results gets the no-data view, not a list.
        runUntil { leo.findViewById<View>(R.id.tv_health_test_not_data)?.visibility == View.VISIBLE }
    }
}
