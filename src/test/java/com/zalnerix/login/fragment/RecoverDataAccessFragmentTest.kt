/*
 * Covers the recovery form's two outcomes. A well-formed address sends the recovery e-mail and
 * returns to sign-in; an address no member has shows an error with a way back to the form.
 * openRecovery reaches the form through the second tab and the forgot-password link, and both
 * tests start there. recoverRequests reads the server's log of sent e-mails, so each test can
 * check whether a recovery request was recorded for the address typed.
 */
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
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.MainActivity
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.launchApp
import com.proyecto.gymbody.tgcustom.navController
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.net.URL

/** The access recovery, opened from the sign-in tab's "forgot your password" link. */
@RunWith(AndroidJUnit4::class)
class RecoverDataAccessFragmentTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    private fun openRecovery(): MainActivity {
        val activity = launchApp().get()
        // Waits for the tab layout to be inflated before a tab is selected.
        runUntil { activity.findViewById<View>(R.id.tab_layout) != null }
        // Index 1 is the second tab, the one that holds the forgot-password link.
        activity.findViewById<TabLayout>(R.id.tab_layout).let { it.selectTab(it.getTabAt(1)) }
        runUntil { activity.findViewById<View>(R.id.tv_forgot_password) != null }
        activity.findViewById<View>(R.id.tv_forgot_password).performClick()
        runUntil { activity.navController.currentDestination?.id == R.id.recoverDataAccessFragment }
        // Returns only once the Compose form has drawn its button text.
        waitForText("Recover access")
        return activity
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Keeps the text after the "recover" key up to the first closing bracket, which is that key's
     * list. If the key were absent, substringAfter would return the whole text and the cut would
     * end at its first ].
     */
    private fun recoverRequests() =
        URL("http://127.0.0.1:8089/test/login/sent-emails").readText().substringAfter("\"recover\"").substringBefore("]")

    @Test fun aWellFormedEmailGetsTheRecoveryEmailAndUnderstoodLeadsBackToSignIn() {
        val activity = openRecovery()
        // The interaction looks the node up again on each action, so the same value still finds
        // the field after it is cleared.
        val field = compose.onNode(hasSetTextAction())
        field.performTextInput("ana@")
        waitForText("The e-mail is not valid")
        // An incomplete address both shows the error and keeps the button off.
        compose.onNodeWithText("Recover access").assertIsNotEnabled()

        field.performTextClearance()
        field.performTextInput("ana@example.com")
        compose.onNodeWithText("Recover access").assertIsEnabled().performClick()
        waitForText("Check your e-mail")
        assertEquals(true, recoverRequests().contains("ana@example.com"))

        compose.onNodeWithText("Understood").performClick()
        runUntil { activity.navController.currentDestination?.id == R.id.signUpLoginFragment }
        // The link reappearing shows the sign-in view is back, not only the destination id.
        runUntil { activity.findViewById<View>(R.id.tv_forgot_password) != null }
    }

    @Test fun anEmailNoMemberHasShowsTheErrorAndTryAgainGoesBackToTheForm() {
        openRecovery()
        compose.onNode(hasSetTextAction()).performTextInput("nobody@example.com")
        compose.onNodeWithText("Recover access").performClick()
        waitForText("We could not send the recovery e-mail. Check the address and try again.")
        compose.onNodeWithText("Try again").performClick()
        waitForText("Recover access")
        // Checked after the error, to show that a failed send leaves no recovery entry for the
        // address.
        assertEquals(false, recoverRequests().contains("nobody@example.com"))
    }
}
