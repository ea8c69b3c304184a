/*
 * Tests the password change screen reached from the settings menu, against BackendStandIn. fill
 * writes the three password fields, and save looks up the screen's save button. The tests check
 * the button's enabled state, the toasts for mismatched or wrong passwords, and the platform's own
 * record of the password through standIn calls to the login and settings/password endpoints. Each
 * test loads settings first, because openSettings expects them to be fetched already.
 */
package com.zalnerix.settings.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class DataAccessSettingsFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    private fun openDataAccess(): SettingsActivity = openSettings().also { activity ->
        activity.view<View>(R.id.btn_settings_access_information).performClick()
        // The wait also requires the fragment's view, because view() calls requireView and throws
        // before the view exists.
        runUntil { activity.currentFragment is DataAccessSettingsFragment && activity.currentFragment?.view != null }
    }

    private fun SettingsActivity.fill(current: String, new: String, repeat: String) {
        view<EditText>(R.id.et_current_password).setText(current)
        view<EditText>(R.id.et_new_password).setText(new)
        view<EditText>(R.id.et_repeat_new_password).setText(repeat)
    }

    /**
     * A getter, so each use looks the button up again in whatever fragment is current.
     */
    private val SettingsActivity.save get() = view<View>(R.id.btn_data_access_settings)

    @Test fun changingThePasswordSavesItOnThePlatform() {
        loadSettings()
        val activity = openDataAccess()
        // The email comes from the loaded settings; the user does not type it.
        assertEquals("ana@example.com", activity.view<TextView>(R.id.tv_data_access_email).text.toString())
        activity.fill("Ana12345", "new-pass-22", "new-pass-22")
        activity.save.performClick()
        runUntil { activity.navHost.navController.currentDestination?.id == R.id.settingsFragment }
        // Login with the new password answering 200, while the old one answers 401 on the next
        // call, shows that the change reached the platform.
        assertEquals("sign-in takes the new password", 200,
            standIn("POST", "login", null, """{"username":"ana@example.com","password":"new-pass-22"}""").first)
        assertEquals(401, standIn("POST", "login", null, """{"username":"ana@example.com","password":"Ana12345"}""").first)
    }

    @Test fun anEmptyFieldKeepsSaveDisabled() {
        loadSettings()
        val activity = openDataAccess()
        activity.fill("Ana12345", "new-pass-22", "")
        // Save stays disabled while any of the three fields is empty, and filling the last one
        // enables it without a click.
        assertFalse(activity.save.isEnabled)
        activity.view<EditText>(R.id.et_repeat_new_password).setText("new-pass-22")
        assertTrue(activity.save.isEnabled)
    }

    @Test fun mismatchedPasswordsAreNotSent() {
        loadSettings()
        val activity = openDataAccess()
        activity.fill("Ana12345", "new-pass-22", "new-pass-23")
        activity.save.performClick()
        // The mismatch is caught before any request is made, so idling the main looper is enough
        // to show the toast with no network wait.
        ShadowLooper.idleMainLooper()
        assertEquals(context.getString(R.string.txt_passwords_do_not_match), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.dataAccessSettingsFragment, activity.navHost.navController.currentDestination?.id)
        // A PUT that names the original password as current and still answers 200 shows that
        // nothing was sent; this call itself changes the password on the platform, after every
        // check on the screen has run.
        assertEquals("the old password still holds", 200, standIn("PUT", "settings/password", "session-ana",
            """{"currentPassword":"Ana12345","newPassword":"other-pass-3"}""").first)
    }

    @Test fun aWrongCurrentPasswordShowsThePlatformsMessage() {
        loadSettings()
        val activity = openDataAccess()
        activity.fill("not-my-pass", "new-pass-22", "new-pass-22")
        activity.save.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        // The expected text is the message the platform returns, shown as it is rather than taken
        // from a string resource.
        assertEquals("The current password is not correct.", ShadowToast.getTextOfLatestToast())
    }
}
