package com.zalnerix.login.fragment

import android.view.View
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.proyecto.gymbody.tgcustom.startedActivityClass
import com.zalnerix.settings.ui.SettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import permission.CheckPropertyPermissionRepository
import preferences.VersionPreferences
import repository.SettingsRepository
import storage.AuthStore
import java.net.URL

/** The two-factor access set-up (option page, TOTP instructions, code), opened from the settings menu's item (shown in developer mode). */
@RunWith(AndroidJUnit4::class)
class ConfigVerifyAccess2faFragmentTest {
    /**
     * An empty rule launches nothing itself; it finds the Compose content inside whatever activity
     * the test builds.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        // The session is stored before the repository calls below and before SettingsActivity is
        // built.
        AuthStore(context).token = "session-ana"
        // with her onboarding assistant off, the set-up leads to the dashboard, not to the induction questionnaire
        runBlocking { GlobalContext.get().get<CheckPropertyPermissionRepository>().checkPermission(false) }
        // Loads the settings into SettingsRepository before the screen starts.
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
        // commit() returns only after the write, so the flag is in place when the activity is
        // built below.
        VersionPreferences(context).preferences.edit().putBoolean("accessDevelopMode", true).commit()
    }

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * onAllNodesWithText gives an empty list while the text is absent, where onNodeWithText would
     * fail the lookup; waitUntil times out after 10 000 ms.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Returns the raw JSON text. Callers cut the code out of it, and they also look for the
     * enabled flag in it.
     */
    private fun totp() = URL("http://127.0.0.1:8089/test/login/totp-code?idUser=1").readText()

    @Test fun theAuthenticatorsCodeSetsTheTwoFactorAccessAndLeadsToTheDashboard() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment).navController
        activity.findViewById<View>(R.id.btn_auth2fa).performClick()
        runUntil { navController.currentDestination?.id == R.id.twoFactorSettingsFragment }

        waitForText("Authenticator app")
        // Next stays disabled until an option is chosen.
        compose.onNodeWithText("Next").assertIsNotEnabled()
        compose.onNodeWithText("Authenticator app").performClick()
        compose.onNodeWithText("Next").assertIsEnabled().performClick()
        waitForText("Scan this QR code with your authenticator app, or type the code under it.")
        compose.onNodeWithText("Next").assertIsEnabled().performClick()
        waitForText("Validate")
        // Handles either JSON spacing: substringAfter returns the whole string when its delimiter
        // is missing, so only the matching call cuts. For {"code": "482913", ...} the first cut
        // leaves 482913", ... and take(6) gives 482913.
        val code = totp().substringAfter("\"code\": \"").substringAfter("\"code\":\"").take(6)
        // Makes a code that is surely wrong: each digit goes up by one and 9 wraps to 0, so 482913
        // becomes 593024.
        val wrong = code.map { if (it == '9') '0' else it + 1 }.joinToString("")
        compose.onNode(hasSetTextAction()).performTextInput(wrong)
        compose.onNodeWithText("Validate").performClick()
        waitForText("The code is not right. Check it in your authenticator app.")

        // The wrong code stays in the field after the error, so it is cleared before the right one
        // is typed.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(code)
        compose.onNodeWithText("Validate").performClick()
        waitForText("Your two-factor access is set.")
        // Spaces are removed so the check holds whatever spacing the JSON uses.
        assertTrue(totp().replace(" ", "").contains("\"enabled\":true"))
        compose.onNodeWithText("Next").performClick()

        // Waits until an activity start is recorded. The started class is then compared by name,
        // as a string.
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.zalnerix.home.HomeActivity", activity.startedActivityClass())
    }
}
