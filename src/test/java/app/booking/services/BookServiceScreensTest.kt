/*
 * Drives the BookServiceFlow composable on a Robolectric ComponentActivity against BackendStandIn,
 * then reads back through Koin's ServicesRepository what the backend actually stored. setUp starts
 * the backend, saves a session token and loads settings before any screen opens, and tearDown
 * stops Koin before the backend. Each test resolves a service with service(), opens its flow with
 * open(), clicks through the dialogs, and compares bookedTimes with the expected slots.
 */
package app.booking.services

import android.content.Intent
import android.provider.CalendarContract
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ServicesRepository
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.uimodel.services.BookWebDestination
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import bookservice.BookServiceViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import repository.SettingsRepository
import result.Result
import storage.AuthStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/** The book-a-service screen against the stand-in: book a slot, add it to the calendar, cancel it. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class BookServiceScreensTest {
    /**
     * An empty compose rule, because content is set on the Robolectric activity rather than one
     * the rule launches.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Built lazily on first use, which is AuthStore(activity) in setUp, so every test shares one
     * set-up activity.
     */
    private val activity by lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup().get() }
    /**
     * Looked up on each use, since tearDown's stopKoin replaces the global context.
     */
    private val koin get() = GlobalContext.get()
    /**
     * The Long from a Compose Color's packed value is passed both as centerId and memberId.
     */
    private val color = Color(0xFFD81B60).value.toLong()
    /**
     * Assigned inside composition by open(); only tests that go through open() may read it.
     */
    private lateinit var vm: BookServiceViewModel
    /**
     * UTC date as yyyy-MM-dd, the default day for bookedTimes.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(activity).token = "session-ana"
        // Blocks until settings are fetched, so the screens start with them loaded.
        runBlocking { koin.get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    private fun service(idCategory: String, id: String): ServiceIntoCategoryDto = runBlocking {
        // Throws with the failure's text if the category can't be loaded, and first throws if no
        // service has the given id.
        koin.get<ServicesRepository>().getServicesIntoCategory(idCategory).let { (it as? Result.Success)?.value ?: error(it.toString() + (it as Result.Failure).throwable) }.first { it.id == id }
    }

    /** The member's bookings of [idService] today, as the stand-in keeps them. */
    private fun bookedTimes(idService: String, day: String = today) = runBlocking {
        (koin.get<ServicesRepository>().getDetailServiceSchedule(idService, day) as Result.Success).value
            .schedules.filter { it.isBookForMe }.map { it.staff.name + " " + it.initialTime.substring(11, 16) }
    }

    /**
     * Polls for up to 10 s until at least one composed node shows the text.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun open(service: ServiceIntoCategoryDto, onWeb: (BookWebDestination) -> Unit = {}) {
        activity.setContent {
            // The view model is created inside composition with the service id as its Koin
            // parameter, and is kept for the test to inspect.
            vm = koinViewModel { parametersOf(service.id) }
            BookServiceFlow(centerId = color, memberId = color, serviceItem = service, vm = vm, onNavToBookWebDestination = onWeb, onBack = {})
        }
        // Waits for a staff name to show, which means the slots have loaded.
        waitForText("Laura Pérez")
    }

    @Test fun bookingASlotTakesItAndCancellingFreesIt() {
        open(service("cat-physio", "srv-massage"))
        // the first slot of the day is Laura's at 09:00 UTC (Diego's is someone else's)
        compose.onAllNodesWithText("Book")[0].performClick()
        compose.onNodeWithText("Do you want to book this hour?").assertExists()
        compose.onNodeWithText("Confirm").performClick()
        waitForText("Your booking has been made.")
        // The booking is checked in the backend's data, not only on screen.
        assertEquals(listOf("Laura 09:00"), bookedTimes("srv-massage"))

        compose.onNodeWithText("Add to calendar").performClick()
        // nextStartedActivity takes the intent the Add to calendar click started: a calendar
        // insert titled with the service name.
        val calendar = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        assertEquals("Masaje deportivo", calendar.getStringExtra(CalendarContract.Events.TITLE))
        waitForText("Booked")

        compose.onNodeWithText("Cancel booking").performClick()
        compose.onNodeWithText("Confirm").performClick()
        waitForText("Your booking has been cancelled.")
        compose.onNodeWithText("Understood").performClick()
        // Waits until the Booked label is gone before checking that the backend freed the slot.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Booked").fetchSemanticsNodes().isEmpty() }
        assertEquals(emptyList<String>(), bookedTimes("srv-massage"))
    }

    @Test fun aDayPickedInTheNextWeekOfTheStripIsTheDayBooked() {
        open(service("cat-physio", "srv-massage"))
        val today = LocalDate.now()
        val monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        // the strip's forward arrow shows the next week, where the same weekday is picked
        val other = (if (today == monday) monday.plusDays(1) else monday).plusWeeks(1)
        compose.onNodeWithText("›").performClick()
        // Day numbers appear two-digit on the strip, so the 5th is clicked as "05".
        compose.onNodeWithText("%02d".format(other.dayOfMonth)).performClick()
        // the day's slots have come (the load's end resets the screen's dialogs)
        runUntil { !vm.uiState.value.loading && vm.detailState.value.slotAndProfessionals?.slotsInTime?.firstOrNull()?.date?.contains(other.toString()) == true }
        // that day nobody holds a slot: Diego's 09:00 comes first (by time, then name)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Book").fetchSemanticsNodes().size == 6 }
        compose.onAllNodesWithText("Book")[0].performClick()
        compose.onNodeWithText("Confirm").performClick()
        waitForText("Your booking has been made.")
        assertEquals(listOf("Diego 09:00"), bookedTimes("srv-massage", other.toString()))
    }

    @Test fun aDayWithNoFreeSlotShowsTheEmptyView() {
        open(service("cat-physio", "srv-physio"))
        // tomorrow someone else holds both of Laura's physio slots
        val tomorrow = LocalDate.now().plusDays(1)
        // In a Monday-first strip, a Monday tomorrow falls in next week, so the forward arrow is
        // pressed first.
        if (tomorrow.dayOfWeek == DayOfWeek.MONDAY) compose.onNodeWithText("›").performClick()
        compose.onNodeWithText("%02d".format(tomorrow.dayOfMonth)).performClick()
        waitForText("There are no free hours this day")
        assertTrue(compose.onAllNodesWithText("Book").fetchSemanticsNodes().isEmpty())
    }

    @Test fun aServiceOutsideTheMembersFeeOffersTheFees() {
        val opened = mutableListOf<BookWebDestination>()
        activity.setContent {
            // No vm is passed here, so the flow uses its default view model and the lateinit vm is
            // never set.
            BookServiceFlow(centerId = color, memberId = color, serviceItem = service("cat-training", "srv-pt"),
                onNavToBookWebDestination = { opened += it }, onBack = {})
        }
        waitForText("Diego")
        compose.onAllNodesWithText("Book")[0].performClick()
        compose.onNodeWithText("Confirm").performClick()
        waitForText("This service needs a fee that includes it.")
        // The refused booking left nothing in the backend.
        assertTrue(bookedTimes("srv-pt").isEmpty())
        compose.onNodeWithText("See fees").performClick()
        // Exactly one navigation happened, to the subscriptions destination.
        assertEquals(listOf(BookWebDestination.SHOW_SUBSCRITIONS), opened)
    }
}
