/*
 * Covers how the launch screen chooses between sign-in and home, based on the stored session and
 * an optional deep link. Each test sets or leaves the AuthStore token, launches the app through
 * launchApp, and then waits for one of two outcomes. Either the nav graph reaches sign-in, or the
 * activity finishes after starting home. BackendStandIn starts before every test, so the
 * unreachable-server case stops it first; afterwards it is stopped together with Koin.
 */
package com.zalnerix.launch.ui.fragments

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.launchApp
import com.proyecto.gymbody.tgcustom.navController
import com.proyecto.gymbody.tgcustom.runUntil
import com.proyecto.gymbody.tgcustom.startedActivityClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class LaunchFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Held as a string and compared with the class name of the activity the launcher started.
     */
    private val home = "com.zalnerix.home.HomeActivity"

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    private fun deepLink(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    /**
     * With no token stored, sign-in is the only way on.
     */
    @Test fun withoutSessionGoesToSignIn() {
        val activity = launchApp().get()
        runUntil { activity.navController.currentDestination?.id == R.id.signUpLoginFragment }
        activity.navController.popBackStack()
        assertNull("the splash is not kept behind sign-in", activity.navController.currentDestination)
    }

    @Test fun withSessionGoesHome() {
        AuthStore(context).token = "session-ana"
        val activity = launchApp().get()
        runUntil { activity.isFinishing }
        assertEquals(home, activity.startedActivityClass())
    }

    @Test fun expiredSessionIsDroppedAndGoesToSignIn() {
        // BackendStandIn does not accept this token, so the screen must clear it and fall back to
        // sign-in.
        AuthStore(context).token = "no-longer-valid"
        val activity = launchApp().get()
        runUntil { activity.navController.currentDestination?.id == R.id.signUpLoginFragment }
        assertNull(AuthStore(context).token)
    }

    @Test fun unreachableServerKeepsTheSessionAndShowsAnError() {
        // Stopping the backend before launch makes the session check fail on the network rather
        // than on the token, and that kind of failure must not clear the session.
        BackendStandIn.stop()
        AuthStore(context).token = "session-ana"
        val activity = launchApp().get()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
        // The screen stays on the launch destination instead of moving on.
        assertEquals(R.id.launchFragment, activity.navController.currentDestination?.id)
        assertEquals("session-ana", AuthStore(context).token)
    }

    @Test fun tokenLinkSignsInAndGoesHome() {
        AuthStore(context).token = "session-ana"
        // The link's token and app key sign in even over an existing session.
        val activity = launchApp(deepLink("tgcustom://parameters?token=app-token-ana&appKey=app-key-1")).get()
        runUntil { activity.isFinishing }
        assertEquals(home, activity.startedActivityClass())
        val token = AuthStore(context).token
        assertNotNull(token)
        assertTrue("a new session replaces the old one", token != "session-ana")
    }

    @Test fun magicLinkSignsInAndGoesHome() {
        val activity = launchApp(deepLink("tgcustom://magiclink?token=magic-ana")).get()
        runUntil { activity.isFinishing }
        assertEquals(home, activity.startedActivityClass())
        assertNotNull(AuthStore(context).token)
    }

    @Test fun unknownMagicLinkShowsTheErrorAndGoesToSignIn() {
        AuthStore(context).token = "session-ana"
        // A magic-link token that BackendStandIn does not recognise.
        val activity = launchApp(deepLink("tgcustom://magiclink?token=nobody")).get()
        runUntil { activity.navController.currentDestination?.id == R.id.signUpLoginFragment }
        assertEquals("This link has expired or is not valid.", ShadowToast.getTextOfLatestToast())
        assertNull("the old session is cleared first", AuthStore(context).token)
    }

    @Test fun appLinkChecksTheSession() {
        AuthStore(context).token = "session-ana"
        // This link carries no credentials, so the outcome rests on the stored session.
        val activity = launchApp(deepLink("tgcustom://app")).get()
        runUntil { activity.isFinishing }
        assertEquals(home, activity.startedActivityClass())
    }

    @Test fun unknownLinkClearsTheSessionAndGoesToSignIn() {
        AuthStore(context).token = "session-ana"
        // A link to an unrecognised host clears the session just as a bad magic link does.
        val activity = launchApp(deepLink("tgcustom://somewhere")).get()
        runUntil { activity.navController.currentDestination?.id == R.id.signUpLoginFragment }
        assertNull(AuthStore(context).token)
    }
}
