/*
 * Opens TrainingActivity the way the hub's OpenTrainingSession does and checks the training plan
 * it shows. openSessions stores the chosen token and loads settings through Koin. It then lets
 * NavActionHandler start the activity from a bare Activity and builds TrainingActivity from the
 * Intent that was started. The token picks the member: session-ana has a three-session plan with
 * progress texts, and session-leo has none, so the list stays hidden and gets no adapter.
 */
package com.zalnerix.training.trainingsession.fragment

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import action.NavAction
import app.navigation.NavActionHandler
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import repository.SettingsRepository
import storage.AuthStore
import viewmodel.AppViewModel

@RunWith(AndroidJUnit4::class)
class SessionsTrainingFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Only the backend starts here; the token is set in openSessions because each test uses a
     * different one.
     */
    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /** As the NavAction hub's OpenTrainingSession opens it, once the member's settings are in. */
    private fun openSessions(token: String): TrainingActivity {
        AuthStore(context).token = token
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavActionHandler(home, GlobalContext.get().get<AppViewModel>())(NavAction.OpenTrainingSession)
        // Robolectric.buildActivity with the recorded Intent runs the activity through setup, so
        // loading starts before the test polls.
        return Robolectric.buildActivity(TrainingActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test fun showsTheMembersPlanWithItsSessions() {
        val activity = openSessions("session-ana")
        val list = activity.findViewById<RecyclerView>(R.id.recycler_training_sessions)
        runUntil { list.visibility == View.VISIBLE }
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("Strength", activity.findViewById<TextView>(R.id.txt_session_method).text.toString())
        // One done of three gives "1 of 3 sessions done" and "2 sessions left".
        assertEquals("1 of 3 sessions done", activity.findViewById<TextView>(R.id.txt_session_end_plan).text.toString())
        assertEquals("2 sessions left", activity.findViewById<TextView>(R.id.txt_session).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.frame_loading).visibility)
    }

    @Test fun aMemberWithoutAPlanGetsNoList() {
        val activity = openSessions("session-leo")
        val list = activity.findViewById<RecyclerView>(R.id.recycler_training_sessions)
        // With no plan, the end state is an absence with nothing to poll for, so real time is
        // allowed to pass before the checks.
        Thread.sleep(300)
        runUntil { true }
        assertEquals(View.GONE, list.visibility)
        assertEquals(null, list.adapter)
    }
}
