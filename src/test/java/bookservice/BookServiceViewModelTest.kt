/*
 * Exercises slot booking through view models taken from Koin, against the server started by
 * BackendStandIn. setUp stores a session and loads settings before any view model exists. The
 * helpers chain together: service loads a category and picks one service, bookingOf builds that
 * service's booking view model and waits for its slots, slot finds one slot by staff and UTC time,
 * book confirms and books and waits for an outcome, and reload re-runs initUI. The tests then
 * check booking and cancelling, clashes, credit and subscription dialogs, the staff filter and the
 * category list.
 */
package bookservice

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.uimodel.services.SlotInTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import repository.SettingsRepository
import storage.AuthStore
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

/** Booking services by slot, through ShopModule's view models and the stand-in's services. */
@RunWith(AndroidJUnit4::class)
class BookServiceViewModelTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Read on every use, because Koin is stopped after each test and a new context follows.
     */
    private val koin get() = GlobalContext.get()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        // Settings are fetched and awaited first, so the view models created later in the test
        // find them loaded.
        runBlocking { koin.get<SettingsRepository>().fetchSettings() }
    }

    /**
     * Koin is stopped before the server process.
     */
    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /**
     * The category id is passed to the view model's factory. first throws if the loaded list has
     * no service with that id.
     */
    private fun service(idCategory: String, id: String): ServiceIntoCategoryDto {
        val vm = koin.get<CategoryServicesViewModel> { parametersOf(idCategory) }
        runUntil { vm.uiStateFlow.value.servicesList != null }
        return vm.uiStateFlow.value.servicesList!!.first { it.id == id }
    }

    private fun bookingOf(service: ServiceIntoCategoryDto): BookServiceViewModel {
        val vm = koin.get<BookServiceViewModel> { parametersOf(service.id) }
        // Waits both for slots to exist and for loading to end, so later actions don't race the
        // initial load.
        runUntil { vm.detailState.value.slotAndProfessionals != null && !vm.uiState.value.loading }
        return vm
    }

    private fun BookServiceViewModel.slots() = detailState.value.slotAndProfessionals!!.slotsInTime

    /**
     * Slot dates are UTC ISO strings, and only the time suffix is matched. Example: "10:00"
     * matches any date ending "T10:00:00Z", and the first such slot of that staff is returned.
     */
    private fun BookServiceViewModel.slot(staff: String, time: String) =
        slots().first { it.idStaff == staff && it.date.endsWith("T$time:00Z") }

    /** Books as the screen does: the slot's confirm, then the booking; returns the settled event. */
    private fun BookServiceViewModel.book(slot: SlotInTime, service: ServiceIntoCategoryDto): BookServiceViewModel.DetailServiceUiEvent {
        // selectSlot has to come first; the assertion checks that it opened the booking
        // confirmation.
        selectSlot(slot)
        assertTrue(uiState.value.showConfirmBooking)
        // The false argument books without redeeming; the subscriber test calls bookService with
        // true directly.
        bookService(slot, service, false)
        // Waits for any final outcome: success or one of the five dialogs. The caller inspects the
        // returned state to see which one it was.
        runUntil { uiState.value.let { it.bookedSuccess.first || it.showInfoDialog || it.showCreditsDialog || it.showDateInfoDialog || it.showSubscriptionDialog || it.showRedeemDialog } }
        return uiState.value
    }

    private fun BookServiceViewModel.reload() {
        // Reloads with a null argument and waits for loading to end, so slot states reflect the
        // latest server data.
        initUI(null)
        runUntil { !uiState.value.loading }
    }

    @Test fun bookingTakesTheSlotAndCancellingFreesIt() {
        val massage = service("cat-physio", "srv-massage")
        val vm = bookingOf(massage)
        val booked = vm.book(vm.slot("staff-laura", "10:00"), massage)
        assertTrue(booked.bookedSuccess.first)
        // the calendar entry is in the center's zone (Europe/Madrid)
        val madrid = ZonedDateTime.of(LocalDate.now(ZoneOffset.UTC), LocalTime.of(10, 0), ZoneOffset.UTC)
            .withZoneSameInstant(ZoneId.of("Europe/Madrid"))
        assertEquals(massage.name, booked.bookedSuccess.second!!.title)
        assertEquals(madrid.hour, booked.bookedSuccess.second!!.startHour)

        vm.reload()
        val mine = vm.slot("staff-laura", "10:00")
        // After a reload, the member's own booking is still listed and marked as booked rather
        // than removed.
        assertTrue("the booked slot shows as the member's", mine.isBooked)

        vm.cancelBooking(mine)
        runUntil { vm.uiState.value.showCancelSuccess }
        vm.reload()
        assertFalse("the cancel frees the slot", vm.slot("staff-laura", "10:00").isBooked)
    }

    @Test fun aSlotSomeoneElseHoldsIsNotOfferedAndAClashIsRefused() {
        val massage = service("cat-physio", "srv-massage")
        val vm = bookingOf(massage)
        // No 09:00 slot is offered for this staff member, because that time is already held by
        // someone else.
        assertTrue(vm.slots().none { it.idStaff == "staff-diego" && it.date.endsWith("T09:00:00Z") })

        assertTrue(vm.book(vm.slot("staff-laura", "09:00"), massage).bookedSuccess.first)
        vm.reload()
        // A slot of the other staff member, copied with the date of the member's existing 09:00
        // booking, forces a booking at the same time.
        val clash = vm.book(vm.slot("staff-diego", "10:00").copy(date = vm.slot("staff-laura", "09:00").date), massage)
        assertTrue("a second booking at the same time is blocked", clash.showDateInfoDialog)
    }

    @Test fun premiumServicesSpendCreditsAndACancelGivesThemBack() {
        val physio = service("cat-physio", "srv-physio")
        val vm = bookingOf(physio)
        assertTrue(vm.book(vm.slot("staff-laura", "11:00"), physio).bookedSuccess.first)
        vm.reload()
        // 3 credits, 2 a session: the second session asks to acquire credits
        val short = vm.book(vm.slot("staff-laura", "12:00"), physio)
        assertTrue(short.showCreditsDialog)
        // The message reflects the balance after the first session: 3 − 2 = 1, which is below the
        // cost of 2.
        assertEquals("You have 1 credits; this service costs 2.", short.dialogMessage)

        // The credits flag is cleared; otherwise the book call below could return at once on the
        // flag still being set.
        vm.dismissDialogs()
        vm.cancelBooking(vm.slot("staff-laura", "11:00"))
        runUntil { vm.uiState.value.showCancelSuccess }
        vm.reload()
        // The cancel returns the 2 credits, so the balance is 3 again and the 12:00 session can be
        // paid.
        assertTrue(vm.book(vm.slot("staff-laura", "12:00"), physio).bookedSuccess.first)
    }

    @Test fun aSubscriberWithoutCreditsRedeemsTheSubscriptionsUntilTooFewAreLeft() {
        AuthStore(context).token = "session-leo" // Leo: no credits of his own, 3 of his subscription
        val physio = service("cat-physio", "srv-physio")
        val vm = bookingOf(physio)
        val first = vm.slot("staff-laura", "11:00")
        // With no credits of his own, booking offers to redeem the subscription's credits instead
        // of asking him to buy credits.
        assertTrue(vm.book(first, physio).showRedeemDialog)
        vm.bookService(first, physio, true) // the dialog's "redeem credits"
        runUntil { vm.uiState.value.bookedSuccess.first }
        vm.reload()
        // Books with redeem already true, as the dialog's button would. The subscription then has
        // 3 − 2 = 1 credit left, which is below the cost of 2.
        vm.bookService(vm.slot("staff-laura", "12:00"), physio, true)
        runUntil { vm.uiState.value.showCreditsDialog }
        assertEquals("You have 1 subscription credits; this service costs 2.", vm.uiState.value.dialogMessage)
    }

    @Test fun aServiceOutsideTheFeeAsksForASubscription() {
        val training = service("cat-training", "srv-pt")
        val vm = bookingOf(training)
        // A service the member's fee doesn't include leads to the subscription dialog, not the
        // credits dialog.
        assertTrue(vm.book(vm.slot("staff-diego", "08:00"), training).showSubscriptionDialog)
    }

    @Test fun theStaffFilterNarrowsTheSlots() {
        val vm = bookingOf(service("cat-physio", "srv-massage"))
        assertEquals(setOf("staff-laura", "staff-diego"), vm.slots().map { it.idStaff }.toSet())
        // With false, the slots narrow to the given staff member and only that professional is
        // selected. With true, the same call leaves both professionals unselected.
        vm.filterSlotsAndProfessionals("staff-diego", false)
        assertEquals(setOf("staff-diego"), vm.slots().map { it.idStaff }.toSet())
        assertEquals(listOf("Diego"), vm.detailState.value.slotAndProfessionals!!.professionals.filter { it.isSelected }.map { it.staffName })
        vm.filterSlotsAndProfessionals("staff-diego", true)
        assertEquals(2, vm.detailState.value.slotAndProfessionals!!.professionals.count { !it.isSelected })
    }

    @Test fun theCategoriesComeFromTheCenter() {
        val vm = koin.get<ServicesViewModel>()
        runUntil { vm.uiState.value.categories != null }
        // The categories and their order are those the server returns.
        assertEquals(listOf("Fisioterapia", "Nutrición", "Entrenamiento personal"), vm.uiState.value.categories!!.map { it.name })
    }
}
