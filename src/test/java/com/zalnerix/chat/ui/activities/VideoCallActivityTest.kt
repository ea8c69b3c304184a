/*
 * Tests the video call activity against the local backend's room, which reports each participant's
 * audio flag and camera. `acceptTheIncomingCall` signs a member in and accepts the ringing call
 * from the Chat tab. It returns the intent that the accept started, and the tests build
 * VideoCallActivity from it. `anaInTheRoom` polls the room's participant list, so each control is
 * checked by its effect on the room and not only on the screen. The remaining tests cover the
 * permission request cycle, the back key, and a call to a room that no one let the member into.
 */
package com.zalnerix.chat.ui.activities

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.twilio.video.VideoView
import com.zalnerix.home.HomeActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import storage.AuthStore
import storage.CenterPreferences
import storage.PreferencesHolder
import java.net.HttpURLConnection
import java.net.URL

@RunWith(AndroidJUnit4::class)
class VideoCallActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /** Signs Ana in, accepts Jorge's call in the chat tab and returns the call the accept starts. */
    private fun acceptTheIncomingCall(): Intent {
        // The same session, user and center seeding as the chat tests, needed before HomeActivity
        // is built.
        AuthStore(context).token = "session-ana"
        PreferencesHolder(context).saveUserId(1)
        CenterPreferences(context).saveCenterId("3001")
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        compose.onNodeWithText("Chat").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Jorge Ruiz is calling you").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Accept").performClick()
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume the
        // intent returned below.
        compose.waitUntil(10_000) { shadowOf(home).peekNextStartedActivity() != null }
        return shadowOf(home).nextStartedActivity
    }

    /** Ana as the room shows her, or null once she is not in it. */
    private fun anaInTheRoom(token: String): JSONObject? {
        val connection = URL("http://127.0.0.1:8089/members/video/rooms/room-7/participants?token=$token").openConnection() as HttpURLConnection
        return try {
            if (connection.responseCode != 200) null else JSONArray(connection.inputStream.bufferedReader().readText())
                .let { list -> (0 until list.length()).map { list.getJSONObject(it) }.firstOrNull { it.getString("identity") == "member-1" } }
        } finally { connection.disconnect() }
    }

    @Test fun anAcceptedCallJoinsTheRoomAndItsButtonsDriveMicCameraAndHangUp() {
        val call = acceptTheIncomingCall()
        // The room token from the accepted call is needed to query the room's participants.
        val token = call.getStringExtra("roomToken")!!
        val controller = Robolectric.buildActivity(VideoCallActivity::class.java, call).setup()
        val root = controller.get().window.decorView
        // The video value "front" shows that the front camera track is being published.
        runUntil { anaInTheRoom(token)?.getString("video") == "front" }
        assertTrue(anaInTheRoom(token)!!.getBoolean("audio"))
        // Jorge, already in the room, shows in the first video view
        runUntil { root.findViewById<VideoView>(R.id.video_view).lastFrame != null }
        assertEquals("Jorge Ruiz (front)", root.findViewById<VideoView>(R.id.video_view).contentDescription)
        root.findViewById<View>(R.id.mic_btn).performClick()
        runUntil { anaInTheRoom(token)?.getBoolean("audio") == false }
        // This button switches the camera, which the room reports as "back".
        root.findViewById<View>(R.id.member_icon_btn).performClick()
        runUntil { anaInTheRoom(token)?.getString("video") == "back" }
        // Hanging up finishes the activity at once, so no wait is needed before the check.
        root.findViewById<View>(R.id.telecam_btn).performClick()
        assertTrue(controller.get().isFinishing)
        // Leaving the room happens as the lifecycle ends, so the activity is driven to destroyed
        // before waiting for the member to leave.
        controller.pause().stop().destroy()
        runUntil { anaInTheRoom(token) == null }
    }

    @Test fun theCallAsksForCameraAndMicrophoneAndAsksAgainAfterARefusal() {
        val controller = Robolectric.buildActivity(VideoCallActivity::class.java, acceptTheIncomingCall()).setup()
        val shadow = shadowOf(controller.get())
        val request = shadow.lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), request.requestedPermissions)
        // refused while the system can still ask: the next resume asks again
        shadowOf(context.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        // -1 is PackageManager.PERMISSION_DENIED for both permissions.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1, -1))
        // The request is made on resume, so pausing and resuming triggers it again.
        controller.pause().resume()
        val again = shadow.lastRequestedPermission
        // A new request object shows that a second request was made.
        org.junit.Assert.assertNotSame(request, again)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), again.requestedPermissions)
        // refused for good: no more requests
        shadowOf(context.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        controller.get().onRequestPermissionsResult(again.requestCode, again.requestedPermissions, intArrayOf(-1, -1))
        controller.pause().resume()
        val last = shadow.lastRequestedPermission
        controller.pause().resume()
        // From here on a resume adds no request, so the latest request stays the same object.
        org.junit.Assert.assertSame(last, shadow.lastRequestedPermission)
        // back is swallowed during a call
        controller.get().onBackPressed()
        // The activity keeps running after back is pressed.
        assertFalse(controller.get().isFinishing)
    }

    @Test fun aRoomTheMemberWasNotLetIntoClosesTheCall() {
        PreferencesHolder(context).saveUserId(1)
        // The intent carries the extras an accept would, but for a call no one accepted.
        val intent = Intent(context, VideoCallActivity::class.java)
            .putExtra("isOneToOne", true).putExtra("roomId", "room-7").putExtra("roomToken", "room-room-7-1")
        val controller = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup()
        // room-7 still rings (nobody accepted it): the room gives no token and the call ends
        runUntil { controller.get().isFinishing }
    }
}
