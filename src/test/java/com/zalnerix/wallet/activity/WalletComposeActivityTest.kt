/*
 * Opens the wallet activity directly with Robolectric after signing in with a token and fetching
 * settings, then checks which tabs it builds and what their Compose content shows. The first test
 * follows a member who has loyalty, premium and a subscription through both tabs and into the
 * plans link. The second checks that a member without them gets the activity finished straight
 * away. signIn starts BackendStandIn for each test, and tearDown stops it along with Koin.
 */
package com.zalnerix.wallet.activity

import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.tabs.TabLayout
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.SettingsRepository
import storage.AuthStore

/** The wallet as the headers' wallet button opens it: its tabs follow the member's loyalty, premium and subscription. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class WalletComposeActivityTest {
    /**
     * An empty rule launches nothing itself; it finds whatever Compose content the
     * Robolectric-built activity sets.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private fun signIn(token: String) {
        BackendStandIn.start()
        AuthStore(ApplicationProvider.getApplicationContext()).token = token
        // as the home screen does on opening
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /**
     * Polls the semantics tree for up to 10 seconds and succeeds as soon as any node shows the
     * text.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun aMemberWithLoyaltyPremiumAndSubscriptionSeesPointsThenPlansAndCredits() {
        signIn("session-leo")
        val activity = Robolectric.buildActivity(WalletComposeActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
        // The tab order is checked as well as the labels: points first, then plans and credits.
        assertEquals(listOf("Points", "Plans and credits"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("Leo Martín", activity.findViewById<TextView>(R.id.tv_wallet_name).text.toString())
        waitForText("340")

        tabs.getTabAt(1)!!.select()
        waitForText("12")
        compose.onNodeWithText("Acceso ilimitado y 10 créditos al mes").assertExists()
        compose.onNodeWithText("Plans and credits").performClick()
        // Clicking starts another activity; its intent is read from the shadow and never launched.
        val web = shadowOf(activity).nextStartedActivity
        assertEquals("com.zalnerix.common.ui.activities.WebViewActivity", web.component!!.className)
        // The expected URL carries the session token as the tgtoken query parameter.
        assertEquals("http://127.0.0.1:8089/center/3002/plans?tgtoken=session-leo", web.getStringExtra("URL_CUSTOM"))
    }

    @Test fun aMemberWithoutLoyaltyOrSubscriptionHasNoWalletAndItCloses() {
        signIn("session-ana")
        val activity = Robolectric.buildActivity(WalletComposeActivity::class.java).setup().get()
        // isFinishing is already true right after setup, so the activity decides to close while it
        // is being created.
        assertTrue(activity.isFinishing)
    }
}
