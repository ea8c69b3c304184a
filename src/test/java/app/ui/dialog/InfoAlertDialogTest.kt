/*
 * Walks the facial-ID screen from the settings menu to a refused camera permission, then checks
 * the alert that follows. The alert's message and title appear. Its settings button starts
 * Android's app-details screen for this package, and its cancel button closes it and returns to
 * the intro. Facial recognition is switched on in the center's saved settings before the menu is
 * opened. The activity is then built from the intent that the menu's facial-ID item starts.
 */
package app.ui.dialog

import android.content.pm.PackageManager
import android.provider.Settings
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

/** The kit's alert dialog (InfoAlertDialog) as the facial-ID screen shows it when the camera is refused. */
@RunWith(AndroidJUnit4::class)
class InfoAlertDialogTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private fun text(id: Int) = context.getString(id)

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun aRefusedCameraShowsTheAlertWhoseButtonsOpenTheAppSettingsOrClose() {
        val settings = loadSettings()
        val data = settings.getSettingsData()
        settings.saveSettings(data.copy(centerPermission = data.centerPermission.copy(isActiveFacialRecognition = true)))
        val menu = openSettings()
        menu.view<View>(R.id.btn_facial_id).performClick()
        // The activity is built from the intent started by the menu's click, so it carries the
        // extras the menu gave it.
        val activity = Robolectric.buildActivity(FaceRecognitionActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        waitForText(text(R.string.txt_before_config_id_facial))

        // Start asks for the camera; the member refuses (and Android would not ask again).
        compose.onNodeWithText(text(R.string.btn_txt_start)).performClick()
        compose.waitForIdle()
        // The request is read back from the shadow and answered by hand with PERMISSION_DENIED,
        // because Robolectric shows no system prompt.
        val request = shadowOf(activity).lastRequestedPermission
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        waitForText(text(R.string.txt_permission_take_photo_facial_id_settings))
        compose.onNodeWithText(text(R.string.txt_information_label)).assertExists()

        compose.onNodeWithText(text(R.string.btn_txt_settings)).performClick()
        // The settings button starts the app-details screen with a package URI whose
        // scheme-specific part is this app's package name.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        assertEquals(context.packageName, opened.data?.schemeSpecificPart)

        // The cancel button can still be clicked here, so the alert stays up after the settings
        // click. Cancel then removes the alert's title.
        compose.onNodeWithText(text(R.string.btn_txt_cancel)).performClick()
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText(text(R.string.txt_information_label)).fetchSemanticsNodes().isEmpty()
        }
        // With the alert gone, the intro and its start button are back.
        assertTrue(compose.onAllNodesWithText(text(R.string.btn_txt_start)).fetchSemanticsNodes().isNotEmpty())
    }
}
