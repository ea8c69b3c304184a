/*
 * Tests the session list of one template, ObsaLinSessionListFragment, opened by navigating to it
 * with an idWorkoutHeader argument once the app is launched with self_training_graph. openSessions
 * waits until loading_view is gone. list lays the RecyclerView out at a fixed size so its rows
 * exist to read and tap. One test checks that changing the running plan needs confirmation in a
 * dialog and reads the plan from the backend through standIn before and after. The other checks
 * that a template of another center shows the empty view.
 */
package com.zalnerix.training.obsalin.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.MainActivity
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.launchApp
import com.proyecto.gymbody.tgcustom.navController
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.settings.ui.standIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.SettingsRepository

@RunWith(AndroidJUnit4::class)
class ObsaLinSessionListFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /** The sessions of a template, as the templates screen opens them (idWorkoutHeader). */
    private fun openSessions(idWorkoutHeader: Int): MainActivity {
        val activity = launchApp {
            runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
            it.navController.setGraph(R.navigation.self_training_graph)
        }.get()
        // The same action and argument key the templates screen uses when a template is tapped.
        activity.navController.navigate(R.id.action_to_self_training_list_sessions, Bundle().apply { putInt("idWorkoutHeader", idWorkoutHeader) })
        runUntil { fragment(activity)?.view?.findViewById<View>(R.id.loading_view)?.visibility == View.GONE }
        return activity
    }

    private fun fragment(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost)!!.childFragmentManager.primaryNavigationFragment as? ObsaLinSessionListFragment

    private fun list(activity: MainActivity): RecyclerView {
        // Measured and laid out on every call, so rows bound after the last call are present too.
        val rv = fragment(activity)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 2000)
        return rv
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun choosingASessionWhileOneIsRunningAsksFirstThenChangesThePlan() {
        val activity = openSessions(501)
        val rv = list(activity)
        val shown = texts(rv)
        assertTrue(shown.toString(), "Session 1" in shown && "Session 2" in shown && "Cardio intervals" in shown)

        // Child 1 is tapped; while a plan is running, this brings a confirmation dialog instead of
        // changing the plan at once.
        rv.getChildAt(1).performClick()
        runUntil { shadowOf(Looper.getMainLooper()).idle(); ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // standIn's second element holds the reply body; before confirming it must still name 503.
        assertEquals("503 stays the plan until the member confirms", true, standIn("GET", "self-training/plan", "session-ana").second.contains("503"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming finishes the activity, and afterwards the backend's plan names template 501.
        runUntil { activity.isFinishing }
        assertTrue(standIn("GET", "self-training/plan", "session-ana").second.contains("\"idWorkoutHeader\": 501"))
    }

    @Test fun aTemplateOfAnotherCenterShowsNoSessions() {
        // 504 belongs to another center, so the empty view shows and the list stays hidden.
        val activity = openSessions(504)
        val view = fragment(activity)!!.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.empty_view).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.recycler_view).visibility)
    }
}
