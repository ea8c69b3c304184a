/*
 * Checks that finishing the two-factor set-up leads to the induction questionnaire while the
 * member's onboarding assistant is on. It also checks that cancelling the questionnaire turns the
 * assistant off on the server. setUp matches ConfigVerifyAccess2faFragmentTest's except that it
 * never calls checkPermission(false). That is the only setUp difference, and the final Next
 * reaches the induction screen instead of the dashboard. The set-up is walked with the right code
 * only, because the wrong-code case is covered by that other test.
 */
package com.zalnerix.questionnaires.ui.fragments

import android.view.View
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.settings.ui.SettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import preferences.VersionPreferences
import repository.SettingsRepository
import storage.AuthStore
import java.net.URL

/** The induction questionnaire: Ana's assistant is on and unanswered, so setting her two-factor access leads to it. */
@RunWith(AndroidJUnit4::class)
class CyvoBexFragmentTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        // The session is set before the settings are fetched and before the activity is built.
        AuthStore(context).token = "session-ana"
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
        // commit() finishes the write before SettingsActivity is built below.
        VersionPreferences(context).preferences.edit().putBoolean("accessDevelopMode", true).commit()
    }

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * The empty node list keeps the lookup from failing while the text is absent, for up to 10 000
     * ms.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun theTwoFactorSetUpLeadsToTheInductionQuestionnaireWhoseCancelTurnsTheAssistantOff() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment).navController
        activity.findViewById<View>(R.id.btn_auth2fa).performClick()
        runUntil { navController.currentDestination?.id == R.id.twoFactorSettingsFragment }
        waitForText("Authenticator app")
        compose.onNodeWithText("Authenticator app").performClick()
        compose.onNodeWithText("Next").performClick()
        waitForText("Scan this QR code with your authenticator app, or type the code under it.")
        compose.onNodeWithText("Next").performClick()
        waitForText("Validate")
        val totp = URL("http://127.0.0.1:8089/test/login/totp-code?idUser=1").readText()
        // Takes the six characters after the code key, whichever JSON spacing the server used:
        // substringAfter leaves the text whole when its delimiter is missing.
        compose.onNode(hasSetTextAction()).performTextInput(totp.substringAfter("\"code\": \"").substringAfter("\"code\":\"").take(6))
        compose.onNodeWithText("Validate").performClick()
        waitForText("Your two-factor access is set.")
        compose.onNodeWithText("Next").performClick()

        // Next now lands on the induction destination, because the assistant is still on.
        runUntil { navController.currentDestination?.id == R.id.inductionFragment }
        // The spinner going GONE marks the form as loaded, so the pager and tabs checked below are
        // complete.
        runUntil { activity.findViewById<View>(R.id.progress_cyvo_bex).visibility == View.GONE }
        // the stand-in's form: two pages, each with its tab
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.pager_cyvo_bex).adapter!!.itemCount)
        assertEquals(2, activity.findViewById<TabLayout>(R.id.tabs_cyvo_bex).tabCount)

        activity.findViewById<View>(R.id.btn_cyvo_bex_cancel).performClick()
        val settings = GlobalContext.get().get<SettingsRepository>()
        // Each poll fetches the settings again, so getSettingsData reflects the server after the
        // cancel. The loop ends once the assistant reads as off.
        runUntil {
            runBlocking { settings.fetchSettings() }
            !settings.getSettingsData().isActiveOnBoarding
        }
        assertFalse(settings.getSettingsData().isActiveOnBoarding)
    }
}
