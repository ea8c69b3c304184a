/*
 * Runs the class timetable screen under Robolectric against BackendStandIn and checks both what
 * the screen shows and what the backend stores. setUp starts the backend, stores a session token
 * and loads the settings through Koin. It then has HomeActivity's NavActionHandler fire
 * OpenTimetableBooking and launches the Intent that call started. Tests find, expand and tap
 * today's class cards through cards, names and button. They confirm each change on screen and
 * through TimetableRepository, polling with runUntil because loading and booking finish
 * asynchronously. tearDown closes the scenario, stops Koin and stops the backend, so every test
 * starts the whole chain again from its own setUp.
 */
package com.zalnerix.timetablebooking.ui.activities

import action.NavAction
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.NavActionHandler
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.customutils.CustomCompactSwitch
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.home.HomeActivity
import com.zalnerix.timetablebooking.data.TimetableRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.google.android.material.tabs.TabLayout
import org.robolectric.shadows.ShadowToast
import repository.SettingsRepository
import result.Result
import storage.AuthStore
import viewmodel.AppViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The class timetable opened from the home's NavAction hub: today's classes, searched, booked and cancelled. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h3000dp")
class TimetableBookingActivityTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, so each use reads the global Koin context as it is now; it only exists between the
     * backend's start in setUp and stopKoin in tearDown, and GlobalContext.get throws outside that
     * window.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Formatted with Locale.US so the digits stay ASCII whatever the device locale; schedule
     * passes this string as the day to getClasses.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    private lateinit var scenario: ActivityScenario<TimetableBookingActivity>
    /**
     * Set in setUp to the list of the page the pager shows first; the series test points it at
     * page f1, so cards, names and button read whichever page it holds.
     */
    private lateinit var list: RecyclerView

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        // Settings are loaded before HomeActivity is built, so the home screen and the timetable
        // find them already in the repository.
        runBlocking { koin.get<SettingsRepository>().fetchSettings() }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The handler starts the timetable from home instead of the test launching it directly;
        // Robolectric records the started Intent, and nextStartedActivity hands that Intent to
        // ActivityScenario.
        NavActionHandler(home, AppViewModel(koin.get()))(NavAction.OpenTimetableBooking(null))
        scenario = ActivityScenario.launch(shadowOf(home).nextStartedActivity)
        // The list is looked up inside the ViewPager2, so it belongs to the page attached at
        // launch.
        scenario.onActivity { list = it.findViewById<View>(R.id.view_pager_timetable_booking).findViewById(R.id.rv_timetable_booking_list) }
        // Five bound cards is today's full class list, which the first test asserts by name.
        runUntil { names().size == 5 }
    }

    @After fun tearDown() {
        scenario.close()
        stopKoin()
        BackendStandIn.stop()
    }

    private fun cards() = (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it.findViewById<TextView>(R.id.tv_booking_detail_name) != null }

    private fun names() = cards().map { it.findViewById<TextView>(R.id.tv_booking_detail_name).text.toString() }

    /**
     * single throws unless exactly one attached card has this name. A collapsed card is expanded
     * first by tapping its header, because the action button sits in the content part. Calling
     * this therefore also changes the card's state.
     */
    private fun button(name: String): Button {
        val card = cards().single { it.findViewById<TextView>(R.id.tv_booking_detail_name).text == name }
        if (card.findViewById<View>(R.id.ly_booking_detail_content).visibility != View.VISIBLE) {
            card.findViewById<View>(R.id.item_booking_detail_general_layout).performClick()
        }
        return card.findViewById(R.id.btn_booking_detail_action)
    }

    /**
     * Reads the class straight from the repository, blocking; a non-Success result fails the cast
     * and single fails unless exactly one class has the id, so either way the test stops there.
     */
    private fun schedule(id: Int, day: String = today) = runBlocking {
        (koin.get<TimetableRepository>().getClasses(day) as Result.Success).value.single { it.id == id }
    }

    /** Ana's booking state in a class of today, as the stand-in keeps it. */
    private fun state(id: Int) = schedule(id).bookingState

    /**
     * Searches "yó" and then "YÓGA", both of which must match "Yoga Ashtanga", so matching ignores
     * case and accents. Clearing the search brings back all five cards. The favourites switch
     * narrows the list to the class already marked favourite, and marking Pilates on its card adds
     * it once the backend reports it.
     */
    @Test fun theDaysClassesAreSearchedWithoutAccentsAndNarrowedToFavouritesACardMarks() {
        assertEquals(listOf("Pilates", "Spinning", "Remo", "Body Pump", "Yoga Ashtanga"), names())
        val search = list.findViewById<EditText>(R.id.et_timetable_search)
        // This text is replaced at once; only the result of the second query is awaited.
        search.setText("yó")
        search.setText("YÓGA")
        runUntil { names() == listOf("Yoga Ashtanga") }
        search.setText("")
        runUntil { names().size == 5 }
        list.findViewById<CustomCompactSwitch>(R.id.switch_timetable_favorites).isChecked = true
        runUntil { names() == listOf("Yoga Ashtanga") }
        // a class's card makes its activity a favourite: the platform keeps it and the list shows it
        list.findViewById<CustomCompactSwitch>(R.id.switch_timetable_favorites).isChecked = false
        runUntil { names().size == 5 }
        // The returned button is unused: the call only expands the Pilates card so its favourite
        // switch is on screen.
        button("Pilates")
        cards().single { it.findViewById<TextView>(R.id.tv_booking_detail_name).text == "Pilates" }
            .findViewById<CustomCompactSwitch>(R.id.switch_booking_favorite).isChecked = true
        runUntil { schedule(1).favorite }
        list.findViewById<CustomCompactSwitch>(R.id.switch_timetable_favorites).isChecked = true
        runUntil { names() == listOf("Pilates", "Yoga Ashtanga") }
    }

    @Test fun aClassIsReservedAndCancelledAndAFullOneOffersItsWaitingList() {
        assertEquals("Book", button("Pilates").text)
        button("Pilates").performClick()
        runUntil { button("Pilates").text == "Cancel booking" }
        // After booking, the repository reports state 3 for class 1, and after cancelling it
        // reports 1; the button label and the stored state are checked together.
        assertEquals(3, state(1))
        button("Pilates").performClick()
        runUntil { button("Pilates").text == "Book" }
        assertEquals(1, state(1))

        // Body Pump's button is disabled, while Spinning, the full class, offers the waiting list;
        // joining stores 15 and leaving stores 12.
        assertEquals(false, button("Body Pump").isEnabled)
        button("Spinning").performClick()
        runUntil { button("Spinning").text == "Leave the waiting list" }
        assertEquals(15, state(2))
        button("Spinning").performClick()
        runUntil { button("Spinning").text == "Join the waiting list" }
        assertEquals(12, state(2))

        // a card left behind by a booking made elsewhere: the platform refuses the second booking
        runBlocking { koin.get<TimetableRepository>().classAction(4, "book") }
        button("Yoga Ashtanga").performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "You have already booked this class." }
        runUntil { button("Yoga Ashtanga").text == "Cancel booking" }
    }

    /** The timetable's last tab, my reservations: its cards (bookings and waiting places). */
    private fun myReservations(): () -> List<View> {
        lateinit var reservations: RecyclerView
        scenario.onActivity {
            val pager = it.findViewById<ViewPager2>(R.id.view_pager_timetable_booking)
            // Index DAYS with no smooth scroll, so the page is attached without waiting for an
            // animation.
            pager.setCurrentItem(TimetableBookingActivity.DAYS, false)
        }
        // The reservations fragment builds its view asynchronously, so the lookup is repeated
        // until the RecyclerView exists.
        runUntil {
            var found = false
            scenario.onActivity { found = it.findViewById<RecyclerView>(R.id.rv_my_reservations) != null }
            found
        }
        scenario.onActivity { reservations = it.findViewById(R.id.rv_my_reservations) }
        // Each row holds a LinearLayout of schedule cards; these are flattened across all rows, so
        // a row with two bookings yields two cards.
        fun booked() = (0 until reservations.childCount).flatMap { row ->
            val cards = reservations.getChildAt(row).findViewById<LinearLayout>(R.id.ly_my_reservation_schedules)
            (0 until cards.childCount).map { cards.getChildAt(it) }
        }
        return ::booked
    }

    @Test fun aBookingShowsInMyReservationsWhereItsCancelFreesThePlace() {
        button("Pilates").performClick()
        runUntil { state(1) == 3 }
        val booked = myReservations()
        runUntil { booked().size == 1 }
        val card = booked().single()
        assertEquals("Pilates", card.findViewById<TextView>(R.id.tv_booking_detail_name).text)
        assertEquals("Booked", card.findViewById<TextView>(R.id.tv_booking_detail_action).text)
        // Tapping the card expands it, and the test checks this before pressing the action button
        // inside.
        card.performClick()
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.ly_booking_detail_content).visibility)
        card.findViewById<Button>(R.id.btn_booking_detail_action).performClick()
        runUntil { booked().isEmpty() }
        assertEquals(1, state(1))
    }

    @Test fun aWaitingPlaceInMyReservationsIsMadeFavouriteAndLeft() {
        button("Spinning").performClick()
        runUntil { state(2) == 15 }
        val cards = myReservations()
        runUntil { cards().size == 1 }
        val card = cards().single()
        assertEquals("Spinning", card.findViewById<TextView>(R.id.tv_booking_detail_name).text)
        card.performClick()
        card.findViewById<CustomCompactSwitch>(R.id.switch_booking_favorite).isChecked = true
        runUntil { schedule(2).favorite }
        card.findViewById<Button>(R.id.btn_booking_detail_action).performClick()
        runUntil { cards().isEmpty() }
        assertEquals(12, state(2))
    }

    /**
     * Remo asks for a place before booking. Its grid has six seats: picking seat 1, which is
     * taken, disables the button, and picking seat 4 turns it into Book. After booking, places[4]
     * is YOUR_PLACE, and after cancelling only seat 1 stays occupied.
     */
    @Test fun aNumberedSeatIsPickedOnTheSeatGridAndItsCancelFreesIt() {
        val pick = button("Remo")
        assertEquals("Choose your place", pick.text)
        fun seats() = cards().single { it.findViewById<TextView>(R.id.tv_booking_detail_name).text == "Remo" }
            .findViewById<GridView>(R.id.grid_booking_seats)
        runUntil { seats().childCount == 6 }
        seats().getChildAt(1).performClick() // someone else's place
        assertFalse(button("Remo").isEnabled)
        seats().getChildAt(4).performClick()
        assertEquals("Book", button("Remo").text)
        button("Remo").performClick()
        runUntil { button("Remo").text == "Cancel booking" }
        assertEquals(PlaceReservationState.YOUR_PLACE, schedule(6).places!![4])
        button("Remo").performClick()
        runUntil { button("Remo").text == "Choose your place" }
        assertEquals(listOf(FREE, OCCUPIED, FREE, FREE, FREE, FREE), schedule(6).places)
    }

    @Test fun aSeriesClassIsBookedWithItsLaterClasses() {
        // The second page's fragment is looked up by tag f1, the tag FragmentStateAdapter gives
        // the item at position 1 under its default ids. list is re-read on each poll until that
        // page shows Pilates and Zumba.
        scenario.onActivity {
            it.findViewById<ViewPager2>(R.id.view_pager_timetable_booking).setCurrentItem(1, false)
        }
        runUntil {
            scenario.onActivity { list = it.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
                .findViewById(R.id.rv_timetable_booking_list) }
            names() == listOf("Pilates", "Zumba")
        }
        assertEquals("Book the series", button("Zumba").text)
        button("Zumba").performClick()
        runUntil { button("Zumba").text == "Cancel booking" }
        // Two days ahead is now plus 2 × 86,400,000 ms, formatted like today. After Zumba is
        // booked on page 1, class 8 on that later day also reads state 3.
        val inTwoDays = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() + 2 * 86_400_000L))
        assertEquals(3, schedule(8, inTwoDays).bookingState)
    }

    @Test fun aBookedStreamingClassShowsTodaysBroadcastHour() {
        button("Yoga Ashtanga").performClick()
        runUntil { button("Yoga Ashtanga").text == "Cancel booking" }
        val card = cards().single { it.findViewById<TextView>(R.id.tv_booking_detail_name).text == "Yoga Ashtanga" }
        // Once the class is booked, the streaming line must be visible and carry the broadcast
        // hour.
        val access = card.findViewById<TextView>(R.id.tv_access_streaming)
        assertEquals(View.VISIBLE, access.visibility)
        assertEquals("Broadcast at 19:30", access.text)
    }

    /**
     * NATIVE graphics mode gives real text measuring, so getEllipsisCount reports true truncation.
     * Alpha 0 in the info button's tint for its current state means no fill behind the text.
     * View.all flattens the whole view tree. Each tab's single visible TextView must have no
     * ellipsized characters on its last line, and the assertion message names the tab.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun theCardsDescriptionAndTheDayTabsAreReadable() {
        val info = (button("Pilates").parent as View).findViewById<Button>(R.id.btn_booking_info)
        // the description's centre-coloured text stands on the card, not on a button filled with another colour
        assertEquals(0, Color.alpha(info.backgroundTintList!!.getColorForState(info.drawableState, 0)))
        scenario.onActivity { activity ->
            fun View.all(): List<View> = listOf(this) + (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } }.orEmpty()
            val tabs = activity.window.decorView.all().filterIsInstance<TabLayout>().single()
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view.all().filterIsInstance<TextView>().single { v -> v.visibility == View.VISIBLE } }
                .forEach { assertEquals(it.text.toString(), 0, it.layout.getEllipsisCount(it.layout.lineCount - 1)) }
        }
    }

    /**
     * Short names for the place states, used in the seat list assertion.
     */
    private companion object {
        val FREE = PlaceReservationState.FREE_PLACE
        val OCCUPIED = PlaceReservationState.OCCUPIED_PLACE
    }
}
