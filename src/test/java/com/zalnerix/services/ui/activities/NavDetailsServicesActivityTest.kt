/*
 * Opens NavDetailsServicesActivity as the home's NavActionHandler does for NavAction.OpenServices
 * carrying a BookingAction, signed in with session-ana. The tests cover showing and cancelling a
 * booked service, refusing a cancellation already made elsewhere, and the online-access button of
 * an ACTIVITY_TO_WEB booking. openFromHome records the Intent from a HomeActivity's shadow and
 * launches it in an ActivityScenario. Backend state is read back through ServicesRepository: the
 * schedule of the booked day, or the booked service itself. The qualifiers give a 411dp-by-2000dp
 * screen.
 */
package com.zalnerix.services.ui.activities

import action.NavAction
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.NavActionHandler
import app.services.ServicesRepository
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.api.services.CancelBookedRequest
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.SettingsRepository
import result.Result
import storage.AuthStore
import viewmodel.AppViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** A booked service opened from the home's NavAction hub, shown and cancelled. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class NavDetailsServicesActivityTest {
    /**
     * The rule starts no activity; it finds the Compose content of each ActivityScenario launch.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val koin get() = GlobalContext.get()
    /**
     * Looked up on each access, so it always comes from the current test's Koin context.
     */
    private val services get() = koin.get<ServicesRepository>()
    // Ana's seeded booking: the nutrition consultation with Marta, 16:00 UTC in two days
    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(System.currentTimeMillis() + 2 * 86_400_000L))
    /**
     * Mirrors the seeded booking. Its date is the computed day at 16:00 UTC, which is also the
     * slot that marta16Free looks up, and its idType is the SERVICE id.
     */
    private val booking = BookingAction("sb-ana-1", "srv-nutrition", name = "Consulta de nutrición", description = null,
        type = BookingActionType.CANCEL_APPOINTMENT, urlImage = null, room = "Consulta 1", duration = 60, url = null,
        staff = "Marta Ruiz", date = "${day}T16:00:00Z", idType = DiaryActivityActions.SERVICE.id)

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

    /** The home's NavAction hub opens the booked service as the system would start it. */
    private fun openFromHome(booking: BookingAction = this.booking): ActivityScenario<NavDetailsServicesActivity> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A new AppViewModel is built from a Koin-supplied dependency to drive the handler.
        NavActionHandler(home, AppViewModel(koin.get()))(NavAction.OpenServices(booking))
        val intent: Intent = shadowOf(home).nextStartedActivity
        // The recorded Intent is launched as a real activity, carrying the extras the hub put in
        // it.
        return ActivityScenario.launch(intent)
    }

    /**
     * Fetches the booked day's schedule and takes the single slot starting at 16:00 UTC. single
     * throws when there are no such slots or more than one. The result is true when that slot is
     * not booked for this member.
     */
    private fun marta16Free() = runBlocking {
        (services.getDetailServiceSchedule("srv-nutrition", day) as Result.Success).value.schedules
            .single { it.initialTime == "${day}T16:00:00Z" }.isBookForMe.not()
    }

    /**
     * Checks the detail texts and the date in Europe/Madrid time. Cancelling must then free the
     * 16:00 slot on the backend and finish the activity once the notice is acknowledged.
     */
    @Test fun theBookedServiceIsShownAndItsCancelFreesTheSlot() {
        val scenario = openFromHome()
        waitForText("Marta Ruiz")
        compose.onNodeWithText("Consulta 1").assertExists()
        compose.onNodeWithText("Plan de alimentación personalizado.").assertExists()
        // the date in the app's one language, in the centre's zone (e.g. "December 18, 2026 (17:00h)")
        val date = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("Europe/Madrid") }
            .format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US).parse("${day}T16:00:00Z")!!)
        // Matched as a substring because the displayed date line also carries the time.
        compose.onNodeWithText(date, substring = true).assertExists()
        // Before cancelling, the slot is held by this member, so the later true value shows the
        // cancel reached the backend.
        assertFalse(marta16Free())
        compose.onNodeWithText("Cancel booking").performClick()
        compose.onNodeWithText("Confirm").performClick()
        waitForText("Your booking has been cancelled.")
        assertTrue(marta16Free())
        compose.onNodeWithText("Understood").performClick()
        // Acknowledging the success notice finishes the activity.
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    /**
     * Cancels the booking through the repository after the detail has loaded, so the screen's own
     * cancel has to meet a booking that no longer exists.
     */
    @Test fun aBookingCancelledElsewhereIsNotCancelledTwice() {
        val scenario = openFromHome()
        waitForText("Marta Ruiz")
        runBlocking { services.cancelBookedService("srv-nutrition", CancelBookedRequest(DiaryActivityActions.SERVICE.id, "sb-ana-1")) }
        compose.onNodeWithText("Cancel booking").performClick()
        compose.onNodeWithText("Confirm").performClick()
        compose.waitForIdle()
        // Idle waits alone may not cover the cancel request's round trip; the sleep between them
        // gives it time before the absence is asserted.
        Thread.sleep(500)
        compose.waitForIdle()
        compose.onNodeWithText("Your booking has been cancelled.").assertDoesNotExist()
        // With no success notice, the screen stays open.
        scenario.onActivity { assertFalse(it.isFinishing) }
    }

    /**
     * The same external booking is opened three times, 60 or 5 minutes before its start. It must
     * offer online access only when 5 minutes ahead, and it must be cancellable when 60 minutes
     * ahead.
     */
    @Test fun anExternalActivityOffersItsOnlineAccessOnlyWhenAboutToStartAndIsCancelledBefore() {
        val pattern = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        // Each copy replaces the ids, name, URL and type, and sets the start minutesAhead from
        // now; room, staff and duration are kept from the booking.
        fun external(minutesAhead: Int) = booking.copy(idScheduleService = "sb-ana-ext", idService = "ext-yoga", name = "Yoga en directo",
            url = "https://live.example/yoga", idType = DiaryActivityActions.ACTIVITY_TO_WEB.id,
            date = pattern.format(Date(System.currentTimeMillis() + minutesAhead * 60_000L)))
        // One hour ahead, no online access is offered, but cancelling is.
        val later = openFromHome(external(60))
        waitForText("Yoga en directo")
        compose.onNodeWithText("Online access").assertDoesNotExist()
        compose.onNodeWithText("Cancel booking").assertExists()
        // Closing the scenario before the next launch leaves only one detail screen's Compose
        // content for the rule to search.
        later.close()

        val soon = openFromHome(external(5))
        waitForText("Online access")
        compose.onNodeWithText("Online access").performClick()
        // The view Intent is read from the application's shadow, where the browser launch is
        // recorded.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://live.example/yoga", opened.dataString)
        soon.close()

        // while it is not about to start, the external activity is cancelled as a service is
        openFromHome(external(60))
        waitForText("Yoga en directo")
        compose.onNodeWithText("Cancel booking").performClick()
        compose.onNodeWithText("Confirm").performClick()
        waitForText("Your booking has been cancelled.")
        // After the cancel, looking up the external booking fails, which shows it was removed on
        // the backend.
        assertTrue(runBlocking { services.getBookedService("sb-ana-ext", DiaryActivityActions.ACTIVITY_TO_WEB.id) } is Result.Failure)
    }
}
