package app.facial

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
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
import com.zalnerix.facerecognition.ui.activities.FaceRecognitionActivity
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

/** Facial ID from the settings menu: the photo taken, edited and uploaded, then the registry's status. */
@RunWith(AndroidJUnit4::class)
class FacialIdFlowTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private fun text(id: Int) = context.getString(id)

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** The center offers facial recognition; the menu's item opens the facial-id activity. */
    private fun openFacialId(settings: SettingsRepository): org.robolectric.android.controller.ActivityController<FaceRecognitionActivity> {
        val data = settings.getSettingsData()
        settings.saveSettings(data.copy(centerPermission = data.centerPermission.copy(isActiveFacialRecognition = true)))
        val menu = openSettings()
        menu.view<View>(R.id.btn_facial_id).performClick()
        return Robolectric.buildActivity(FaceRecognitionActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
    }

    @Test fun thePhotoTakenIsUploadedAndTheRegistryOffersItsResetUnlessLocked() {
        val settings = loadSettings()
        val first = openFacialId(settings)
        val activity = first.get()
        // No photo yet: the setup's intro opens at once.
        waitForText(text(R.string.txt_before_config_id_facial))
        compose.onNodeWithText(text(R.string.btn_txt_start)).performClick()
        compose.waitForIdle()
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val request = shadowOf(activity).lastRequestedPermission
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        compose.waitForIdle()

        // The camera writes its shot into the file the app gave it, then the editor keeps it.
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val photo = camera.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        java.io.File(java.io.File(context.filesDir, "Pictures"), photo.lastPathSegment!!).writeBytes(ByteArray(64) { 7 })
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, Intent())
        compose.waitForIdle()
        val editor = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_EDIT, editor.intent.action)
        assertEquals(photo, editor.intent.data)
        // The screen turns while the editor is open; the editor keeps the photo in place, with no data.
        val turned = first.recreate().get()
        compose.waitForIdle()
        turned.activityResultRegistry.dispatchResult(editor.requestCode, Activity.RESULT_OK, null)

        waitForText(text(R.string.txt_facialid_is_ok))
        assertTrue(standIn("GET", "settings", "session-ana").second.contains("/members/facial/1.jpg"))
        compose.onNodeWithText(text(R.string.btn_txt_it_is_understood)).performClick()
        // The status: the photo, and Ana may change it again.
        waitForText(text(R.string.txt_facial_registry))
        compose.onNodeWithText(text(R.string.btn_txt_reset_facial_registry)).assertExists()

        // A member who may not change it within 30 days of the last change sees only the wait.
        val data = settings.getSettingsData()
        first.pause().stop().destroy()
        settings.saveSettings(data.copy(memberPermission = data.memberPermission.copy(canMemberUpdateFacialRecognitionPhoto = false)))
        openFacialId(settings)
        waitForText(text(R.string.txt_reset_facial_msg))
        compose.onNodeWithText(text(R.string.btn_txt_reset_facial_registry)).assertDoesNotExist()
    }
}
