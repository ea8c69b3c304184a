/*
 * Tests the self-training templates screen, ObsaLinFragment, reached by launching the app with
 * self_training_graph as the navigation graph after BackendStandIn.startSignedIn. fragment finds
 * the screen as the nav host's primary navigation fragment. settle idles the main looper and
 * forces a fixed-size measure and layout, because a RecyclerView binds no rows until it is laid
 * out. texts then reads every shown string in layout order. Tests cover the objective carousels,
 * text search, the objective filter dialog, and the idWorkoutHeader argument passed when a
 * template is opened.
 */
package com.zalnerix.training.obsalin.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.MainActivity
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.launchApp
import com.proyecto.gymbody.tgcustom.navController
import com.proyecto.gymbody.tgcustom.runUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import repository.SettingsRepository

@RunWith(AndroidJUnit4::class)
class ObsaLinFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /** The self-training templates, as the routine screens open them: the graph's start. */
    private fun openTemplates(): MainActivity {
        // The launchApp block runs before the graph is set, so settings are in the repository when
        // the first training screen asks for them.
        val activity = launchApp {
            // home has fetched the member's settings before any training screen opens
            runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
            it.navController.setGraph(R.navigation.self_training_graph)
        }.get()
        // Elvis binds tighter than >, so a missing list or adapter counts as 0; the wait ends once
        // more than one row exists.
        runUntil { list(activity)?.adapter?.itemCount ?: 0 > 1 }
        return activity
    }

    /**
     * Null while the current destination is some other fragment, thanks to the as? cast.
     */
    private fun fragment(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost)!!.childFragmentManager.primaryNavigationFragment as? ObsaLinFragment

    /**
     * The fragment's root view is itself the list; null if the fragment is absent or its root is
     * not a RecyclerView.
     */
    private fun list(activity: MainActivity): RecyclerView? = fragment(activity)?.view as? RecyclerView

    /**
     * Depth-first, so strings come out in view order and the order of the objective headers can be
     * asserted.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The looper is idled first so pending adapter updates are posted before the list is measured
     * at exactly 1080×4000 and laid out.
     */
    private fun settle(activity: MainActivity) {
        val rv = list(activity)!!
        shadowOf(Looper.getMainLooper()).idle()
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
    }

    @Test fun showsACarouselPerObjectiveOfTheCenterAndOpensTheChosenTemplate() {
        val activity = openTemplates()
        settle(activity)
        val shown = texts(list(activity)!!)
        // Only the objectives of this center appear, in this order; Mobility and another center's
        // template must be absent.
        assertEquals(listOf("Lose weight", "Gain strength"), shown.filter { it == "Lose weight" || it == "Gain strength" || it == "Mobility" })
        assert("Cardio intervals" in shown && "Full body strength" in shown && "Other center stretching" !in shown)

        val rv = list(activity)!!
        val carousel = rv.findViewById<RecyclerView>(R.id.rv_templates_by_objective)
        // The carousel is measured and laid out on its own so its children exist to be clicked;
        // its second card opens template 502.
        carousel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        carousel.layout(0, 0, 1080, 400)
        carousel.getChildAt(1).performClick()
        runUntil { activity.navController.currentDestination?.id == R.id.self_training_list_sessions }
        assertEquals(502, activity.navController.currentBackStackEntry!!.arguments!!.getInt("idWorkoutHeader"))
    }

    @Test fun searchWithoutAccentsFindsTheTemplate() {
        val activity = openTemplates()
        settle(activity)
        list(activity)!!.findViewById<TextView>(R.id.et_obsa_lin).text = "circuito de QUEMAR"
        // Each poll advances the main looper's clock by 250 ms, so work the search posts with a
        // delay gets to run; the adapter must end with two items.
        runUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250)); fragment(activity)!!.obsaLinViewModelConfigAdapter!!.itemCount == 2 }
        settle(activity)
        val shown = texts(list(activity)!!)
        assert("Circuito de quemar" in shown && "Cardio intervals" !in shown) { shown.toString() }
    }

    @Test fun theObjectiveFilterShowsOnlyThatObjectivesTemplates() {
        val activity = openTemplates()
        settle(activity)
        list(activity)!!.findViewById<View>(R.id.btn_filter_training_plan).performClick()
        runUntil { shadowOf(Looper.getMainLooper()).idle(); org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val options = sheet.listView
        assertEquals(listOf("All routines", "Lose weight", "Gain strength"), (0 until options.adapter.count).map { options.adapter.getItem(it).toString() })
        // Position 2 in the options is Gain strength, after All routines and Lose weight.
        options.performItemClick(null, 2, 2)
        runUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250)); fragment(activity)!!.obsaLinViewModelConfigAdapter!!.itemCount == 2 }
        settle(activity)
        val shown = texts(list(activity)!!)
        assert("Full body strength" in shown && "Cardio intervals" !in shown) { shown.toString() }
        assertEquals("Gain strength", list(activity)!!.findViewById<TextView>(R.id.tv_showing_routines).text.toString())
        // Picking an option also closes the dialog, and the chosen objective appears in
        // tv_showing_routines.
        assert(!sheet.isShowing)
    }
}
