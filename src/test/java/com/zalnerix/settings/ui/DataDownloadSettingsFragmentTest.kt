/*
 * Checks the data download request from the settings menu against BackendStandIn. A successful
 * request returns to the settings menu, and the platform counts exactly one request. With the
 * backend stopped, the screen stays where it is and the button comes back enabled so the user can
 * try again.
 */
package com.zalnerix.settings.ui

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DataDownloadSettingsFragmentTest {

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    private fun openDataDownload(): SettingsActivity = openSettings().also { activity ->
        activity.view<View>(R.id.btn_settings_data_download).performClick()
        runUntil { activity.currentFragment is DataDownloadSettingsFragment && activity.currentFragment?.view != null }
    }

    @Test fun requestingTheDataReachesThePlatform() {
        loadSettings()
        val activity = openDataDownload()
        activity.view<View>(R.id.btn_data_download).performClick()
        runUntil { activity.navHost.navController.currentDestination?.id == R.id.settingsFragment }
        // The settings/data-download GET answers with the platform's count of requests, so one
        // click must produce exactly one request.
        assertEquals("""{"requests": 1}""", standIn("GET", "settings/data-download", "session-ana").second)
    }

    @Test fun aFailedRequestStaysAndLetsTryAgain() {
        loadSettings()
        val activity = openDataDownload()
        BackendStandIn.stop()
        val button = activity.view<View>(R.id.btn_data_download)
        button.performClick()
        // Waiting for the button to be enabled again marks that the failed request has been
        // handled.
        runUntil { button.isEnabled }
        assertEquals(R.id.dataDownloadSettingsFragment, activity.navHost.navController.currentDestination?.id)
        assertTrue(button.isEnabled)
    }
}
