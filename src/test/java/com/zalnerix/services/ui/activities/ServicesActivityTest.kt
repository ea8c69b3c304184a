/*
 * Walks ServicesActivity as the session-ana member: the category list, one category's services, a
 * service's staff slots, and a booking confirmed. The other tests cover a category list the
 * backend refuses, and a service outside the member's fee that leads to the fees page in
 * WebViewActivity. Bookings are checked on the backend through ServicesRepository's schedule for
 * today, whose date is formatted in UTC. The qualifiers give a 411dp-by-2000dp screen.
 */
package com.zalnerix.services.ui.activities

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ServicesRepository
import com.proyecto.gymbody.tgcustom.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.zalnerix.common.ui.activities.WebViewActivity
import repository.LoginRepository
import repository.SettingsRepository
import result.Result
import storage.AuthStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Services booking as the member walks it: categories, the services of one, a slot booked. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class ServicesActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val koin get() = GlobalContext.get()
    /**
     * Formatted in UTC, so the schedule date does not depend on the device's time zone.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        runBlocking { koin.get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun aServiceOfACategoryIsBookedFromTheActivity() {
        // Launched with a bare explicit Intent, so the activity starts on its category list.
        ActivityScenario.launch<ServicesActivity>(Intent(context, ServicesActivity::class.java))
        waitForText("Entrenamiento personal")
        compose.onNodeWithText("Nutrición").assertExists()
        compose.onNodeWithText("Fisioterapia").performClick()
        waitForText("Masaje deportivo")
        compose.onNodeWithText("Masaje deportivo").performClick()
        waitForText("Laura Pérez")
        // The first "Book" button is taken; the assertion below shows it belongs to the 09:00 slot
        // of Laura.
        compose.onAllNodesWithText("Book")[0].performClick()
        compose.onNodeWithText("Confirm").performClick()
        waitForText("Your booking has been made.")
        // Keeps only slots booked for this member and labels each as staff name plus the HH:mm
        // part of its ISO time; for example, "...T09:00:00Z" gives "09:00" from substring(11, 16).
        val booked = runBlocking {
            (koin.get<ServicesRepository>().getDetailServiceSchedule("srv-massage", today) as Result.Success).value
                .schedules.filter { it.isBookForMe }.map { it.staff.name + " " + it.initialTime.substring(11, 16) }
        }
        // Exactly one slot must be booked, so a doubled or misplaced booking fails the test.
        assertEquals(listOf("Laura 09:00"), booked)
    }

    @Test fun aRefusedCategoryListIsExplainedAndAcceptingLeaves() {
        // An unknown session token replaces the one from setUp, so the category request is
        // refused.
        AuthStore(context).token = "session-unknown"
        val scenario = ActivityScenario.launch<ServicesActivity>(Intent(context, ServicesActivity::class.java))
        waitForText("Something didn't go well")
        compose.onNodeWithText("Something went wrong. Please try again.").assertExists()
        // No category is shown alongside the error.
        compose.onNodeWithText("Fisioterapia").assertDoesNotExist()
        // Accepting the error dialog finishes the activity.
        compose.onNodeWithText("Accept").performClick()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test fun aServiceOutsideTheFeeOpensTheFeesPageOfTheMember() {
        // Signs in through LoginRepository before launch. The fees URL asserted below carries the
        // member's email, with "@" encoded as "%40".
        runBlocking { koin.get<LoginRepository>().login("ana@example.com", "Ana12345") }
        val scenario = ActivityScenario.launch<ServicesActivity>(Intent(context, ServicesActivity::class.java))
        waitForText("Entrenamiento personal")
        compose.onNodeWithText("Entrenamiento personal").performClick()
        // the category's top bar and its one service share the name
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Entrenamiento personal").fetchSemanticsNodes().size == 2 }
        // Index 1 is clicked, taken as the service row rather than the top bar title.
        compose.onAllNodesWithText("Entrenamiento personal")[1].performClick()
        waitForText("Diego")
        compose.onAllNodesWithText("Book")[0].performClick()
        compose.onNodeWithText("Confirm").performClick()
        // Confirming a slot of a service outside the fee offers "See fees" rather than a booking.
        waitForText("See fees")
        compose.onNodeWithText("See fees").performClick()
        scenario.onActivity { activity ->
            val web = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, web.component?.className)
            // The page to open travels in the URL_CUSTOM extra.
            assertEquals("http://127.0.0.1:8089/easyquery/3001/ana%40example.com/fees", web.getStringExtra("URL_CUSTOM"))
        }
    }
}
