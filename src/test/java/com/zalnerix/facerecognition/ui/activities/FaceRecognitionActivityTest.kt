/*
 * Tests facial ID, reached from the settings menu through helpers shared with the settings tests.
 * startSignedIn and stopWithKoin wrap each test. openFromTheMenu saves settings with the center's
 * facial recognition flag on, opens the menu, clicks the item, checks the intent targets
 * FaceRecognitionActivity and builds the activity from it. The first test answers the camera and
 * editor intents started for result through Robolectric shadows, then checks the platform's
 * settings for the uploaded photo. The second test saves a recent, non-updatable photo first, so
 * the reset button never appears.
 */
package com.zalnerix.facerecognition.ui.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.settings.ui.loadSettings
import com.zalnerix.settings.ui.openSettings
import com.zalnerix.settings.ui.standIn
import com.zalnerix.settings.ui.view
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import repository.SettingsRepository
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Facial ID from the settings menu's "facial id" item: status, setup with the camera, upload, and the reset lock. */
@RunWith(AndroidJUnit4::class)
class FaceRecognitionActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * Polls the Compose semantics tree for up to 10 seconds and fails with a timeout if the text
     * never appears.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun text(id: Int) = context.getString(id)

    /** The center turns facial recognition on; the menu then offers the item, which starts this activity. */
    private fun openFromTheMenu(settings: SettingsRepository): Activity {
        // The settings are saved before the menu opens, so the menu reads the flag; copy() leaves
        // every other field as it was.
        val data = settings.getSettingsData()
        settings.saveSettings(data.copy(centerPermission = data.centerPermission.copy(isActiveFacialRecognition = true)))
        val menu = openSettings()
        menu.view<View>(R.id.btn_facial_id).performClick()
        // Robolectric records the started intent instead of launching it, and the activity is
        // built from that recorded intent.
        val started = shadowOf(menu).nextStartedActivity
        assertEquals(FaceRecognitionActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(FaceRecognitionActivity::class.java, started).setup().get()
    }

    @Test fun aPhotoTakenWithTheCameraBecomesTheFacialId() {
        val activity = openFromTheMenu(loadSettings())
        waitForText(text(R.string.txt_before_config_id_facial))
        // The permission is granted before Start is pressed, so the flow goes straight to the
        // camera.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        compose.onNodeWithText(text(R.string.btn_txt_start)).performClick()
        compose.waitForIdle()
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The capture intent's EXTRA_OUTPUT names the photo; four bytes are written under
        // filesDir/Pictures with its last path segment before RESULT_OK is returned.
        val photo = camera.intent.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        File(File(context.filesDir, "Pictures"), photo.lastPathSegment!!).writeBytes(byteArrayOf(1, 2, 3, 4))
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        compose.waitForIdle()
        // After the camera result, an ACTION_EDIT for result follows; it is answered with the same
        // photo URI as data.
        val editor = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_EDIT, editor.intent.action)
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK, Intent().setData(photo))
        waitForText(text(R.string.txt_facialid_is_ok))
        compose.onNodeWithText(text(R.string.btn_txt_it_is_understood)).performClick()
        waitForText(text(R.string.btn_txt_reset_facial_registry))
        // The backend's settings response for this session must contain the member's facial photo
        // path, which shows the upload went through.
        assertTrue("the platform holds the photo",
            standIn("GET", "settings", "session-ana").second.contains("/members/facial/1.jpg"))
    }

    @Test fun aRecentChangeLocksTheResetWhenTheCenterDoesNotAllowUpdates() {
        val settings = loadSettings()
        // 86_400_000 ms is 24 hours, so the last photo update is one day before the test runs.
        val yesterday = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).format(Date(System.currentTimeMillis() - 86_400_000L))
        val data = settings.getSettingsData()
        // An existing photo, no permission to update it and a recent change together should lock
        // the reset.
        settings.saveSettings(data.copy(
            personalData = data.personalData.copy(urlFacialRecognition = "http://127.0.0.1:8089/members/facial/1.jpg"),
            memberPermission = data.memberPermission.copy(canMemberUpdateFacialRecognitionPhoto = false,
                lastFacialRecognitionPhotoUpdate = yesterday)))
        openFromTheMenu(settings)
        waitForText(text(R.string.txt_reset_facial_msg))
        // No semantics node may carry the reset button's text.
        assertTrue(compose.onAllNodesWithText(text(R.string.btn_txt_reset_facial_registry)).fetchSemanticsNodes().isEmpty())
    }
}
