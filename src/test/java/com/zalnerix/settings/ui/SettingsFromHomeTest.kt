/*
 * Follows the way into settings from the home screen. It starts HomeActivity with a saved user id
 * and center id, taps the Chat tab in its Compose UI, then waits for the chat settings entry and
 * taps it. The intent that HomeActivity started is used to build SettingsActivity, whose menu must
 * show the personal information and invited users items.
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
import com.zalnerix.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import storage.CenterPreferences
import storage.PreferencesHolder

/** The home's chat tab opens the settings, whose menu comes up on the member's settings. */
@RunWith(AndroidJUnit4::class)
class SettingsFromHomeTest {
    /**
     * An empty compose rule launches nothing; it finds the Compose content of the HomeActivity
     * that Robolectric builds below.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    @Test fun theChatTabsSettingsOpensTheSettingsMenu() {
        // The user id and the center id are saved before HomeActivity is built, so they are in
        // place when it starts.
        PreferencesHolder(context).saveUserId(1)
        CenterPreferences(context).saveCenterId("3001")
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        compose.onNodeWithText("Chat").performClick()
        // Polls for up to ten seconds until the chat settings entry appears in the semantics tree,
        // because the tab's content does not appear at once.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(context.getString(R.string.txt_chat_settings)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(context.getString(R.string.txt_chat_settings)).performClick()
        // nextStartedActivity takes the intent out of the shadow's queue, so it can be read only
        // once.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, opened.component?.className)

        // Building from the captured intent gives SettingsActivity whatever the home screen put in
        // it.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().get()
        assertEquals(View.VISIBLE, settings.view<View>(R.id.btn_settings_personal_information).visibility)
        assertEquals(View.VISIBLE, settings.view<View>(R.id.btn_settings_users_invited).visibility)
    }
}
