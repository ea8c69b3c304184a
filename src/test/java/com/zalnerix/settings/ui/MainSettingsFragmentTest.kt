/*
 * Checks the settings menu itself: which items are shown for the center's and the member's
 * settings as BackendStandIn serves them, unlinking Google Fit, and signing off with and without a
 * connection. shown reads an item's visibility in the current fragment. Signing off must end the
 * session on the platform, clear the token, open MainActivity and leave the stored settings
 * unreadable. Without a connection, signing off keeps the session and the activity and shows the
 * connection toast.
 */
package com.zalnerix.settings.ui

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.MainActivity
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.proyecto.gymbody.tgcustom.startedActivityClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import ri.FitnessIntegration
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class MainSettingsFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * Only VISIBLE counts as shown; GONE and INVISIBLE both read as hidden.
     */
    private fun SettingsActivity.shown(id: Int) = view<View>(id).visibility == View.VISIBLE

    @Test fun menuShowsTheItemsTheCenterAndMemberAllow() {
        loadSettings()
        val activity = openSettings()
        assertTrue("member password is active at the center", activity.shown(R.id.btn_settings_access_information))
        assertTrue("onboarding is active at the center", activity.shown(R.id.btn_settings_assistant_config))
        assertTrue("Ana is a corporate member", activity.shown(R.id.btn_settings_users_invited))
        assertFalse("facial recognition is off at the center", activity.shown(R.id.btn_facial_id))
        assertFalse("developer mode is off", activity.shown(R.id.btn_auth2fa))
        assertFalse("Google Fit is not linked", activity.shown(R.id.btn_settings_unlink_google_fit))
        // The version label pairs the word "Version" with the installed version name.
        assertEquals("the installed version is shown", "Version 1.0", activity.view<android.widget.TextView>(R.id.tv_settings_app_version).text.toString())
    }

    @Test fun unlinkingGoogleFitHidesTheItem() {
        // The scopes are granted before the activity starts, so the menu shows the unlink item
        // from its first display.
        com.google.android.gms.auth.api.signin.GoogleSignIn.grant(context, FitnessIntegration.fitnessOptions.scopes)
        loadSettings()
        val activity = openSettings()
        assertTrue(activity.shown(R.id.btn_settings_unlink_google_fit))
        activity.view<View>(R.id.btn_settings_unlink_google_fit).performClick()
        // Unlinking completes within the click, so the link state and the item are checked with no
        // wait.
        assertFalse(FitnessIntegration.isLinked(context))
        assertFalse(activity.shown(R.id.btn_settings_unlink_google_fit))
        assertEquals(context.getString(R.string.txt_unlink_google_fit_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test fun signOffEndsTheSessionAndOpensLogin() {
        val settings = loadSettings()
        val activity = openSettings()
        activity.view<View>(R.id.btn_settings_sign_off).performClick()
        // Waiting for the activity to finish is enough; the token, the started activity and the
        // platform session are checked afterwards.
        runUntil { activity.isFinishing }
        assertNull(AuthStore(context).token)
        assertEquals(MainActivity::class.java.name, activity.startedActivityClass())
        // The session endpoint answering 401 shows that sign-off reached the platform and did not
        // only clear local data.
        assertEquals(401, standIn("GET", "session", "session-ana").first)
        // getSettingsData fails once the stored settings are cleared, so a failure here means they
        // were removed.
        assertTrue("the stored settings are cleared", runCatching { settings.getSettingsData() }.isFailure)
    }

    @Test fun signOffWithoutConnectionKeepsTheSession() {
        loadSettings()
        val activity = openSettings()
        // The backend is stopped after the menu is open, so only the sign-off call fails.
        BackendStandIn.stop()
        activity.view<View>(R.id.btn_settings_sign_off).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.msg_remember_connection_status), ShadowToast.getTextOfLatestToast())
        assertEquals("session-ana", AuthStore(context).token)
        assertFalse(activity.isFinishing)
    }
}
