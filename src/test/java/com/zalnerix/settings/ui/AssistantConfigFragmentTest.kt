/*
 * Tests the assistant switch and the privacy-policy and terms-of-use pages of SettingsActivity,
 * signed in through BackendStandIn.startSignedIn. Each test loads settings, opens the activity and
 * moves through its screens by clicking views and polling with runUntil. open waits until the
 * current fragment is of the wanted class and has a view. onMenu is true when the nav controller
 * is back on settingsFragment. Backend state is checked through standIn's response, and local
 * state through the settings repository.
 */
package com.zalnerix.settings.ui

import android.view.View
import android.widget.CompoundButton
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

@RunWith(AndroidJUnit4::class)
class AssistantConfigFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * apply returns the activity, so opening a screen can be chained onto openSettings().
     */
    private fun SettingsActivity.open(item: Int, screen: Class<*>) = apply {
        view<View>(item).performClick()
        // Waits for the fragment's view as well, since view lookups only work once it is inflated.
        runUntil { screen.isInstance(currentFragment) && currentFragment?.view != null }
    }

    /**
     * Compares the nav controller's current destination id with the settings menu.
     */
    private val SettingsActivity.onMenu get() = navHost.navController.currentDestination?.id == R.id.settingsFragment

    /**
     * Turning the switch off sends the activity back to the menu and must be stored on the
     * backend. Reopening the screen must then show it off.
     */
    @Test fun turningTheAssistantOffIsKeptOnThePlatform() {
        loadSettings()
        val activity = openSettings().open(R.id.btn_settings_assistant_config, AssistantConfigFragment::class.java)
        val switch = activity.view<CompoundButton>(R.id.switch_onboarding)
        assertTrue(switch.isChecked)
        switch.performClick()
        // The menu's view must exist again before the backend is queried or the entry clicked.
        runUntil { activity.onMenu && activity.currentFragment?.view != null }
        // The second part of standIn's result holds the settings response as text, searched with
        // this exact spacing.
        assertTrue(standIn("GET", "settings", "session-ana").second.contains("\"isActiveOnBoarding\": false"))
        activity.open(R.id.btn_settings_assistant_config, AssistantConfigFragment::class.java)
        assertFalse(activity.view<CompoundButton>(R.id.switch_onboarding).isChecked)
    }

    @Test fun aFailedChangeLeavesTheAssistantAsItWas() {
        val settings = loadSettings()
        val activity = openSettings().open(R.id.btn_settings_assistant_config, AssistantConfigFragment::class.java)
        // Stopping the backend before the click makes the change fail; the screen still returns to
        // the menu.
        BackendStandIn.stop()
        activity.view<CompoundButton>(R.id.switch_onboarding).performClick()
        runUntil { activity.onMenu }
        // The local settings data keeps the assistant on after the failed change.
        assertTrue(settings.getSettingsData().isActiveOnBoarding)
    }

    /**
     * Each page must show its own title, reached from the menu and back again with the toolbar's
     * back button. The terms page body must show the txt_large_generic string.
     */
    @Test fun privacyPolicyAndTermsOfUseShowTheirTexts() {
        loadSettings()
        val activity = openSettings().open(R.id.btn_settings_privacy_policy, PrivacyPolicyFragment::class.java)
        assertEquals(context.getString(R.string.btn_txt_privacy_policy), activity.view<TextView>(R.id.tv_text_page_title).text.toString())
        (activity.view<View>(R.id.toolbar_component) as com.zalnerix.common.ui.ToolbarComponent).toolbarBinding.backButton.performClick()
        // Back returns to the menu; its view must exist before the next entry is clicked.
        runUntil { activity.onMenu && activity.currentFragment?.view != null }
        activity.open(R.id.btn_settings_terms_of_use, TermsOfUseSettingsFragment::class.java)
        assertEquals(context.getString(R.string.btn_txt_terms_of_use), activity.view<TextView>(R.id.tv_text_page_title).text.toString())
        assertEquals(context.getString(R.string.txt_large_generic), activity.view<TextView>(R.id.tv_text_page_body).text.toString())
    }
}
