/*
 * Exercises the e-mail verification screen shown after sign-up: its greeting, the resend button,
 * and the check made when the member comes back to the app. setUp signs in through LoginRepository
 * and loads the settings, so the screen finds a stored session and settings when it starts. The
 * first test resends the e-mail, confirms it by toast and by the server's sent-e-mail log, then
 * replays the lifecycle so the screen moves on to the home screen. The second test swaps the
 * session for an invalid one and expects the generic error toast.
 */
package com.zalnerix.login.fragment

import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.proyecto.gymbody.tgcustom.startedActivityClass
import com.zalnerix.login.activity.VerifyEmailActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import repository.LoginRepository
import repository.SettingsRepository
import storage.AuthStore
import java.net.URL

/** After signing up, the member verifies the e-mail: resend it, and come back to go on. */
@RunWith(AndroidJUnit4::class)
class VerifyEmailFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        // The sign-up left the new member's session, center and settings stored, as SignUpDataJob does.
        runBlocking {
            GlobalContext.get().get<LoginRepository>().login("ana@example.com", "Ana12345")
            GlobalContext.get().get<SettingsRepository>().fetchSettings()
        }
    }

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    @Test fun resendsTheEmailAndGoesHomeOnReturningOnceVerified() {
        val controller = Robolectric.buildActivity(VerifyEmailActivity::class.java).setup()
        val activity = controller.get()
        // The info text is filled once the view is ready, and it is then compared word for word.
        runUntil { activity.findViewById<TextView>(R.id.tv_info) != null }
        assertEquals("Thank you for signing up, Ana, at Gym Body Centro.", activity.findViewById<TextView>(R.id.tv_info).text.toString())

        activity.findViewById<Button>(R.id.btn_resend_email).performClick()
        // getTextOfLatestToast stays null until a toast is shown, so this waits for the resend's
        // outcome.
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.txt_email_sent), ShadowToast.getTextOfLatestToast())
        // This literal match needs the server's exact spacing and a verify list that is exactly
        // [1].
        assertTrue(URL("http://127.0.0.1:8089/test/login/sent-emails").readText().contains("\"verify\": [1]"))

        // The member leaves for the mail app and comes back: the check runs again.
        controller.pause().stop().start().resume()
        // A recorded start means the check ran on resume and chose to leave the screen.
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.zalnerix.home.HomeActivity", activity.startedActivityClass())
        // The verification screen closes itself, so Back won't return to it.
        assertTrue(activity.isFinishing)
    }

    @Test fun resendingWithoutASessionSaysSomethingWentWrong() {
        val controller = Robolectric.buildActivity(VerifyEmailActivity::class.java).setup()
        val activity = controller.get()
        // The token is replaced after setup, so the screen opened normally and only the resend
        // uses the invalid token.
        AuthStore(context).token = "expired"
        activity.findViewById<Button>(R.id.btn_resend_email).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
    }
}
