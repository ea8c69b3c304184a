/*
 * Opens the invited users item from the settings menu, waits for both invited users to appear in
 * the fragment's Compose content, then taps the shared invitation link. The link must start an
 * ACTION_VIEW intent whose data is exactly the URL the platform returns from
 * corporate/invitation-url, with the JSON quotes trimmed.
 */
package com.zalnerix.settings.ui

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The invited corporate users and the invitation link, from the settings menu's "invited users" item. */
@RunWith(AndroidJUnit4::class)
class UserInvitedCorporateFragmentTest {
    /**
     * The rule launches no activity; it only finds the Compose nodes of the fragment that
     * openSettings brings up.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * Polls the semantics tree for up to ten seconds until any node carries the text; it does not
     * require a single match.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun theInvitedUsersAreListedAndTheLinkOpensTheInvitation() {
        loadSettings()
        val activity = openSettings()
        activity.view<View>(R.id.btn_settings_users_invited).performClick()
        runUntil { activity.currentFragment is UserInvitedCorporateFragment }
        waitForText("Luis Pérez")
        waitForText("Marta Ruiz")
        compose.onNodeWithText(context.getString(R.string.txt_shared_link_register_acciona)).performClick()
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still take
        // it.
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        val (_, token) = standIn("GET", "corporate/invitation-url", "session-ana")
        // The endpoint answers with a JSON string, so the surrounding quotes are trimmed before
        // the comparison.
        assertEquals(token.trim('"'), opened.dataString)
        assertTrue(opened.dataString!!.startsWith("http://127.0.0.1:8089/invite/"))
    }
}
