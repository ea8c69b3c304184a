/*
 * Runs HomeActivity on Robolectric against BackendStandIn and checks what its center tab shows and
 * starts. openCenterTab saves the session, user id and center before building the activity, waits
 * until the settings are loaded, then opens the tab. waitOnScreen advances the paused main looper
 * on every poll so posted work keeps running while Compose waits. The activities are torn down in
 * tearDown before the backend and Koin are stopped.
 */
package app.center

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.SettingsRepository
import storage.AuthStore
import storage.CenterPreferences
import storage.PreferencesHolder
import java.time.Duration

/** The home's center tab: the center's sections and contacts from the platform. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class MyCenterTabTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Teardown actions for the built activities, run before the backend stops.
     */
    private val toClose = mutableListOf<AutoCloseable>()

    @After fun tearDown() {
        // Activities are paused, stopped and destroyed first, then stopWithKoin shuts down the
        // backend and Koin.
        toClose.forEach { it.close() }
        BackendStandIn.stopWithKoin()
    }

    private fun waitOnScreen(condition: () -> Boolean) = compose.waitUntil(30_000) {
        // Each poll moves the main looper's clock 20 ms forward and runs whatever has come due,
        // for up to 30 s in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    private fun waitForText(text: String) = waitOnScreen { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The member's home with its settings loaded, on the center tab. */
    private fun openCenterTab(session: String, idUser: Int, center: String, centerName: String): HomeActivity {
        BackendStandIn.start()
        // Session, user id and center are saved before buildActivity, so they are in place when
        // the activity starts.
        AuthStore(context).token = session
        PreferencesHolder(context).saveUserId(idUser)
        CenterPreferences(context).apply { saveCenterId(center); saveCenterName(centerName) }
        val controller = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup()
        // Records the lifecycle teardown for tearDown to run.
        toClose += AutoCloseable { controller.pause().stop().destroy() }
        // Settings count as ready once reading them through Koin stops throwing; runCatching turns
        // each failure into another poll.
        waitOnScreen { runCatching { SettingsRepository(org.koin.core.context.GlobalContext.get().get()).getSettingsData() }.isSuccess }
        compose.onNodeWithText("Center").performClick()
        return controller.get()
    }

    @Test fun theTabShowsTheCentersSectionsAndContactsAndAContactStartsItsIntent() {
        val home = openCenterTab("session-ana", 1, "3001", "Gym Body Centro")
        // The call line appearing means the contacts have arrived.
        waitForText("Call: +34 910 000 001")
        listOf(
            "Class timetable", "Services", "Diet", "Virtual classes", "Pádel",
            "How to get there: Gym Body Centro", "E-mail: hola@gymbody.example.com", "Web: https://gymbody.example.com",
            "Facebook: https://facebook.example.com/gymbodycentro"
        ).forEach { compose.onNodeWithText(it).assertExists() }
        // Only https social pages are offered: the seed's Instagram page is http.
        compose.onNodeWithText("Instagram", substring = true).assertDoesNotExist()

        compose.onNodeWithText("Call: +34 910 000 001").performClick()
        // nextStartedActivity returns the intent the last click started and removes it from the
        // queue.
        val dial = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The number goes into the tel: URI with its spaces kept.
        assertEquals("tel:+34 910 000 001", dial.data.toString())

        // The center's external app, appended to its sections, opens its address.
        compose.onNodeWithText("Pádel").performClick()
        val web = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        // The external app opens in WebViewActivity with its address in the URL_CUSTOM extra.
        assertEquals("https://padel.example.com/gymbody", web.getStringExtra("URL_CUSTOM"))

        // BOOKING's sections: the class timetable and the services' categories
        compose.onNodeWithText("Class timetable").performClick()
        // Activity classes are compared by name.
        assertEquals("com.zalnerix.timetablebooking.ui.activities.TimetableBookingActivity",
            shadowOf(home).nextStartedActivity.component?.className)
        compose.onNodeWithText("Services").performClick()
        assertEquals("com.zalnerix.services.ui.activities.ServicesActivity", shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test fun aCenterWithoutVirtualClassesHidesTheirSectionAndTheDietCardShowsItsRefusal() {
        openCenterTab("session-leo", 2, "3002", "Gym Body Norte")
        waitForText("Diet")
        compose.onNodeWithText("Services").assertExists()
        // Center 3002 has no virtual classes and no external app, so neither section is listed.
        compose.onNodeWithText("Virtual classes").assertDoesNotExist()
        compose.onNodeWithText("Pádel").assertDoesNotExist()
        // Leo has not accepted the diet's data protection terms: the platform's code is shown.
        compose.onNodeWithText("Diet").performClick()
        // The diet card shows the platform's refusal code as text.
        waitForText("No diet for today (code 6006).")
    }
}
