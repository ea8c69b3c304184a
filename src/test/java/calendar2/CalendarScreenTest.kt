/*
 * Drives HomeActivity to the profile's Activity tab as a member who holds places in today's
 * classes. It checks the three booked entries and opens the first one's details. The tall screen
 * qualifier gives the list room for all three entries. The details activity is launched from the
 * recorded intent with ActivityScenario, so its compose content is what the finders see next. Each
 * test gets a freshly seeded server and ends with Koin stopped.
 */
package calendar2

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import calendar3.CalendarDetailsActivity
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.AuthStore

/** The profile's Activity tab: the training calendar of the member's booked activities, and one's details. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class CalendarScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * Waits up to 10 s for at least one node whose text matches exactly.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun todaysBookedActivityOpensItsDetails() {
        // Leo holds places in three of today's classes (seed timetableClasses)
        AuthStore(context).token = "session-leo"
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        // Waits for colorCustom to move away from the corporate color resource before any tab is
        // used.
        compose.waitUntil(10_000) { home.colorCustom.value != androidx.compose.ui.graphics.Color(context.getColor(R.color.corporate_color)) }
        compose.onNodeWithText("Profile").performClick()
        waitForText("Activity")
        compose.onNodeWithText("Activity").performClick()
        // Entry labels are the start time, two spaces and the class name.
        waitForText("10:00  Spinning")
        compose.onNodeWithText("12:00  Remo").assertExists()
        compose.onNodeWithText("18:30  Body Pump").assertExists()
        compose.onNodeWithText("10:00  Spinning").performClick()
        // The click only records the start of the details activity; Robolectric does not launch
        // it.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(CalendarDetailsActivity::class.java.name, intent.component?.className)
        // Launched for real, so the waits and assertions below run against the details screen.
        ActivityScenario.launch<CalendarDetailsActivity>(intent)
        waitForText("Spinning")
        // The details show the class's duration and start time.
        compose.onNodeWithText("45 min").assertExists()
        compose.onNodeWithText("10:00").assertExists()
    }
}
