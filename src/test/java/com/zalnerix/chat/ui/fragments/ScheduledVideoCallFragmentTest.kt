/*
 * Tests the scheduled video call screen, opened the way NavActionHandler opens a booked call.
 * `open` hosts the handler in a plain activity, captures the intent it starts, builds the target
 * activity, and waits until the professional's name is filled in. `cancel` types a reason, presses
 * cancel and confirms the dialog. `meet1` asks the backend for the meeting's current record, so
 * the tests check the stored cancellation, not just the screen. Setup signs in and stores user 1
 * and center 3001, which are the same ids that meet1's request body sends.
 */
package com.zalnerix.chat.ui.fragments

import action.NavAction
import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.NavActionHandler
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.navController
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.chat.ui.activities.ScheduledVideoCallActivity
import com.zalnerix.chat.ui.activities.VideoCallActivity
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import storage.CenterPreferences
import storage.PreferencesHolder
import viewmodel.AppViewModel
import java.net.HttpURLConnection
import java.net.URL

/** Ana's video call booked with Laura for 20 December (stand-in's meet-1), as the NavAction hub opens it. */
@RunWith(AndroidJUnit4::class)
class ScheduledVideoCallFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * The id and staff name must match the backend's meeting; the date is in UTC ISO form and the
     * screen shows it day first.
     */
    private val booking = BookingAction("meet-1", null, name = "Videollamada", description = null, type = null,
        urlImage = null, room = null, duration = 30, url = null, staff = "Laura Pérez", date = "2026-12-20T09:00:00Z",
        idType = DiaryActivityActions.VIDEO_CALL_DIARY.id)

    @Before fun setUp() {
        BackendStandIn.startSignedIn()
        PreferencesHolder(context).saveUserId(1)
        CenterPreferences(context).saveCenterId("3001")
    }

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    private fun open(): ScheduledVideoCallActivity {
        // A plain activity is enough as host, because only the intent the handler starts is
        // needed.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavActionHandler(home, GlobalContext.get().get<AppViewModel>())(NavAction.OpenVideoCall(booking))
        return Robolectric.buildActivity(ScheduledVideoCallActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            .also { activity -> runUntil { activity.findViewById<TextView>(R.id.tv_scheduled_call_professional)?.text?.isNotEmpty() == true } }
    }

    /** The call as the stand-in keeps it. */
    private fun meet1(): JSONObject {
        // The same request the screen uses to join; its reply shows availability, the cancel
        // reason and the room.
        val connection = URL("http://127.0.0.1:8089/members/videocall/scheduled/access").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"meetingId":"meet-1","centerId":"3001","userId":1}""".toByteArray()) }
        return JSONObject(connection.inputStream.bufferedReader().readText()).also { connection.disconnect() }
    }

    @Test fun theCallShowsItsProfessionalAndDateAndJoinsItsRoom() {
        val activity = open()
        // Checks that the nav graph opened on ScheduledVideoCallFragment, read from the
        // destination's class name.
        assertEquals(ScheduledVideoCallFragment::class.java.name, activity.navController.currentDestination!!.let { (it as androidx.navigation.fragment.FragmentNavigator.Destination).className })
        assertEquals("Laura Pérez", activity.findViewById<TextView>(R.id.tv_scheduled_call_professional).text.toString())
        // Only the date prefix is checked; the text after it is not compared.
        assertTrue(activity.findViewById<TextView>(R.id.tv_scheduled_call_date).text.startsWith("20/12/2026"))
        val join = activity.findViewById<Button>(R.id.btn_join_video_call)
        assertTrue(join.isEnabled)
        join.performClick()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(VideoCallActivity::class.java.name, call.component!!.className)
        // The room id and token come from the backend's access reply for this meeting.
        assertEquals("room-9", call.getStringExtra("roomId"))
        assertEquals("room-room-9-1", call.getStringExtra("roomToken"))
    }

    /** Writes [reason], presses cancel and answers the question's "yes". */
    private fun cancel(activity: ScheduledVideoCallActivity, reason: String) {
        activity.findViewById<EditText>(R.id.et_cancel_reason).setText(reason)
        activity.findViewById<Button>(R.id.btn_cancel_video_call).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost)!!
        // The dialog's view is attached asynchronously, so this waits for it in the nav host's
        // child fragment manager before using it.
        runUntil { host.childFragmentManager.findFragmentByTag("CANCEL_EXTERNAL_ACTIVITY_DIALOG")?.view != null }
        val question = host.childFragmentManager.findFragmentByTag("CANCEL_EXTERNAL_ACTIVITY_DIALOG") as DialogFragment
        assertEquals(context.getString(R.string.txt_question_cancel_reservation),
            question.requireView().findViewById<TextView>(R.id.tv_result_title).text.toString())
        // btn_result_1 is the dialog's confirm button.
        question.requireView().findViewById<Button>(R.id.btn_result_1).performClick()
    }

    @Test fun cancellingAsksFirstAndSendsTheReasonAndACancelledCallCannotBeCancelledAgain() {
        val activity = open()
        cancel(activity, "I am ill")
        // A successful cancel closes the screen.
        runUntil { activity.isFinishing }
        val call = meet1()
        assertFalse(call.getBoolean("available"))
        assertEquals("I am ill", call.getString("cancelReason"))

        // opened again: its room is closed, and the platform refuses a second cancel
        val again = open()
        assertFalse(again.findViewById<Button>(R.id.btn_join_video_call).isEnabled)
        cancel(again, "Still ill")
        // The backend refuses the second cancel, and the screen shows the generic error toast
        // instead of closing.
        runUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.txt_generic_error_message) }
        assertFalse(again.isFinishing)
        // The stored reason is still the first one, so the refused cancel wrote nothing.
        assertEquals("I am ill", meet1().getString("cancelReason"))
    }
}
