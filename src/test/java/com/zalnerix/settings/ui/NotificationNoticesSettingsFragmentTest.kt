/*
 * Tests the notice switches screen. Each switch change is sent to the platform, and the screen's
 * state comes back from the platform even after the local copy in the NOTIFICATION_PREFERENCES
 * shared preferences is wiped. A change refused because BackendStandIn is stopped shows the
 * connection toast and leaves the switch as it was.
 */
package com.zalnerix.settings.ui

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class NotificationNoticesSettingsFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    private fun openNotices(): SettingsActivity = openSettings().also { activity ->
        activity.view<View>(R.id.btn_settings_notification_notice).performClick()
        runUntil { activity.currentFragment is NotificationNoticesSettingsFragment && activity.currentFragment?.view != null }
    }

    /**
     * Typed as CompoundButton so that any checkable widget can be read and clicked the same way.
     */
    private fun SettingsActivity.switch(id: Int) = view<CompoundButton>(id)

    @Test fun pollsSwitchIsSavedOnThePlatformAndShownAgain() {
        loadSettings()
        val activity = openNotices()
        // The switch states load after the view appears, so the test waits for the notifications
        // switch to turn on before reading the polls switch.
        runUntil { activity.switch(R.id.switch_notifications).isChecked }
        assertFalse(activity.switch(R.id.switch_polls).isChecked)

        activity.switch(R.id.switch_polls).performClick()
        // Waits until the platform's stored notices contain polls set to true, which proves that
        // the click was sent.
        runUntil { standIn("GET", "settings/notices", "session-ana").second.contains("\"polls\": true") }

        val stored = context.getSharedPreferences("NOTIFICATION_PREFERENCES", Context.MODE_PRIVATE)
        runUntil { stored.getBoolean("polls", false) }
        // Clearing the local copy with commit writes it synchronously, so the reopened screen can
        // only get polls set to true from the platform.
        stored.edit().clear().commit()
        val reopened = openNotices()
        runUntil { reopened.switch(R.id.switch_polls).isChecked }
        assertTrue(reopened.switch(R.id.switch_notifications).isChecked)
    }

    @Test fun aRefusedChangeFlipsTheSwitchBack() {
        loadSettings()
        val activity = openNotices()
        runUntil { activity.switch(R.id.switch_notifications).isChecked }
        BackendStandIn.stop()
        activity.switch(R.id.switch_notifications).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.msg_remember_connection_status), ShadowToast.getTextOfLatestToast())
        // The click flips the switch first; after the refusal it is flipped back, so it reads
        // checked again.
        assertTrue(activity.switch(R.id.switch_notifications).isChecked)
    }
}
