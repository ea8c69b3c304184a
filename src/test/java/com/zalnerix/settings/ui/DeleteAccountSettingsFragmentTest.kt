/*
 * Tests account deletion from the settings menu. The first test sets up a Google Fit grant and a
 * stored user id, then deletes the account. It checks that the activity finishes and opens
 * MainActivity, that the device's token, user id and Fit link are cleared, and that the session,
 * the token login and the password login all answer 401 from the platform. The second test marks
 * the member as signed up with signupType 1; the delete button is then hidden, a message is shown
 * in its place, and the session and activity are left as they were.
 */
package com.zalnerix.settings.ui

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.MainActivity
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class DeleteAccountSettingsFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    private fun openDeleteAccount(): SettingsActivity = openSettings().also { activity ->
        activity.view<View>(R.id.btn_settings_delete_account).performClick()
        runUntil { activity.currentFragment is DeleteAccountSettingsFragment && activity.currentFragment?.view != null }
    }

    @Test fun deletingTheAccountEndsTheSessionEverywhere() {
        // Granting the fitness scopes makes FitnessIntegration report a link, so the test can
        // check later that the link was revoked.
        com.google.android.gms.auth.api.signin.GoogleSignIn.grant(context, ri.FitnessIntegration.fitnessOptions.scopes)
        // A nonzero user id, so that its reset to 0 can be observed.
        storage.PreferencesHolder(context).saveUserId(1)
        loadSettings()
        val activity = openDeleteAccount()
        val button = activity.view<View>(R.id.layout_button_delete_account)
        assertEquals(View.VISIBLE, button.visibility)
        // The click goes to the first child of the button layout, not to the layout itself.
        activity.view<android.view.ViewGroup>(R.id.layout_button_delete_account).getChildAt(0).performClick()
        // Waits for both the cleared token and the finishing activity, since each may happen on a
        // separate step.
        runUntil { AuthStore(context).token == null && activity.isFinishing }
        // The next activity can be started after finishing begins, so it gets its own wait.
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("the device's member data is cleared", 0, storage.PreferencesHolder(context).currentUserId())
        assertEquals("and the Google Fit link revoked", false, ri.FitnessIntegration.isLinked(context))
        assertEquals(401, standIn("GET", "settings", "session-ana").first)
        assertEquals("the member's access link no longer signs in", 401,
            standIn("POST", "login/token", null, """{"token":"app-token-ana","appKey":"app-key-1"}""").first)
        assertEquals("nor does her password", 401,
            standIn("POST", "login", null, """{"username":"ana@example.com","password":"Ana12345"}""").first)
    }

    @Test fun accountsSignedUpElsewhereCannotBeDeletedHere() {
        val settings = loadSettings()
        // The signup type is changed in the stored personal data before the screen opens, so the
        // screen reads it on first display.
        settings.savePersonalData(settings.getPersonalData().copy(signupType = 1))
        val activity = openDeleteAccount()
        assertEquals(View.GONE, activity.view<View>(R.id.layout_button_delete_account).visibility)
        assertEquals(context.getString(R.string.txt_delete_account),
            activity.view<TextView>(R.id.tv_delete_account_message).text.toString())
        assertEquals("session-ana", AuthStore(context).token)
        // No activity was started, so the user stays in settings.
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }
}
