/*
 * Checks the home activity against BackendStandIn in several ways. It covers arrival from the
 * launcher, the five bottom-bar tabs and their routes, the accent colour and its change broadcast,
 * and an opened push forwarded to the notification history. It also covers broadcasts that switch
 * tabs and the chat badge. Most tests build HomeActivity directly with a stored session; the first
 * goes through the launcher to obtain the intent the app itself sends. The backend starts before
 * every test and is stopped with Koin after it.
 */
package com.zalnerix.home

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import api.ApiService
import repository.SettingsRepository
import retrofit2.Retrofit
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.launchApp
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import com.proyecto.gymbody.tgcustom.R
import org.robolectric.annotation.GraphicsMode
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class HomeActivityTest {
    /**
     * An empty rule: Robolectric builds the activities, and the rule only queries their Compose
     * content.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /** The launcher sends a signed-in member home: the intent it starts, as the system would. */
    private fun homeIntentFromLauncher(): Intent {
        AuthStore(context).token = "session-ana"
        val launcher = launchApp().get()
        // The launcher finishes after starting home, so its started intent is read only once it is
        // finishing.
        runUntil { launcher.isFinishing }
        val intent = shadowOf(launcher).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        return intent
    }

    @Test fun signedInMemberLandsOnHomeWithTheBottomBar() {
        Robolectric.buildActivity(HomeActivity::class.java, homeIntentFromLauncher()).setup()
        for (label in listOf("Diary", "Center", "Chat", "Marketplace", "Profile")) {
            compose.onNodeWithText(label).assertIsDisplayed()
        }
        // Diary is the tab selected on arrival.
        compose.onNodeWithText("Diary").assertIsSelected()
    }

    private fun startHome(intent: Intent = Intent(context, HomeActivity::class.java)): HomeActivity {
        AuthStore(context).token = "session-ana"
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    @Test fun eachTabOpensItsRoute() {
        val activity = startHome()
        val routes = listOf("Center" to "tabCenter", "Chat" to "tabChat", "Marketplace" to "tabMarketplace",
            "Profile" to "tabProfile", "Diary" to "tabDiary")
        for ((label, route) in routes) {
            compose.onNodeWithText(label).performClick()
            compose.waitForIdle()
            // Each click must land on that tab's own route, in the listed order, ending back on
            // Diary.
            assertEquals(route, activity.navController.currentDestination?.route)
            compose.onNodeWithText(label).assertIsSelected()
        }
        // Diary is clicked last. If tab changes stacked extra copies, a single pop would leave
        // some destination instead of null.
        activity.navController.popBackStack()
        assertNull("one copy of each tab, the diary beneath", activity.navController.currentDestination)
    }

    @Test fun accentColourIsTheCentersAndFollowsTheColourBroadcast() {
        val activity = startHome()
        // The first colour comes from the center's settings served by BackendStandIn.
        runUntil { activity.colorCustom.value == Color(0xFFD81B60) }
        // A second repository over a bare Retrofit is used only to write the new main colour into
        // the settings. The broadcast then tells the activity to read them again.
        val settings = SettingsRepository(ApiService(context, Retrofit.Builder().baseUrl("http://127.0.0.1/").build()))
        settings.saveSettings(settings.getSettingsData().copy(mainColor = "#00897B"))
        context.sendBroadcast(Intent("com.Intelinova.TgApp.CHANGE_COLOR_CUSTOM"))
        runUntil { activity.colorCustom.value == Color(0xFF00897B) }
    }

    @Test fun anOpenedPushShowsTheNotificationHistoryOnce() {
        // idPush and message are the extras the activity forwards to the notification history.
        val intent = Intent(context, HomeActivity::class.java).putExtra("idPush", 42).putExtra("message", "New yoga classes")
        val activity = startHome(intent)
        compose.waitForIdle()
        // nextStartedActivity consumes the recorded intent, so the later null check sees only
        // starts made after this point.
        val history = shadowOf(activity).nextStartedActivity
        assertEquals(NotificationHistoryActivity::class.java.name, history.component?.className)
        assertEquals(42, history.getIntExtra("idPush", -1))
        assertEquals("New yoga classes", history.getStringExtra("message"))
        // The push config is cleared once used, so the Chat click below must not open the history
        // a second time.
        assertNull(activity.viewModel.uiState.value.notificationPushConfig)
        compose.onNodeWithText("Chat").performClick()
        compose.waitForIdle()
        assertNull("shown once", shadowOf(activity).nextStartedActivity)
    }

    @Test fun theHubsBroadcastsOpenTheirTabs() {
        val activity = startHome()
        context.sendBroadcast(Intent("com.Intelinova.TgApp.NAV_TO_CHAT"))
        compose.waitForIdle()
        assertEquals("tabChat", activity.navController.currentDestination?.route)
        // A center id is saved before the contact broadcast is sent.
        storage.CenterPreferences(context).saveCenterId("3001")
        context.sendBroadcast(Intent("com.Intelinova.TgApp.SCROLL_TO_CONTACT"))
        compose.waitForIdle()
        assertEquals("tabCenter", activity.navController.currentDestination?.route)
        // The center tab opens at its contacts, once: the flag is cleared.
        runUntil { compose.onAllNodesWithText("Contact").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Contact").assertIsDisplayed()
        val home = context.getSharedPreferences("HOME_PREFERENCES", android.content.Context.MODE_PRIVATE)
        // Read with a default of true, so false proves the flag was written back as cleared, not
        // merely absent.
        assertEquals(false, home.getBoolean("SCROLL_TO_CONTACT", true))
    }

    /** The badge is drawn in the badge colour (status_red) on the chat tab only. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun theChatTabHasItsBadgeWhileThereAreNewMessages() {
        val activity = startHome()
        // The badge state is awaited before capturing, because the tab images are compared right
        // after.
        compose.waitUntil(10_000) { activity.viewModel.uiState.value.hasNewMessages }
        compose.waitForIdle()
        // Native graphics mode on this test is what makes captureToImage return real drawn pixels.
        val badgeColor = context.getColor(R.color.status_red)
        // Counts pixels exactly equal to the badge colour across a tab's captured image. Blended
        // edge pixels do not count, but any drawn badge gives more than zero.
        fun badgePixels(label: String) = compose.onNodeWithText(label).captureToImage().asAndroidBitmap().let { tab ->
            (0 until tab.width).sumOf { x -> (0 until tab.height).count { y -> tab.getPixel(x, y) == badgeColor } }
        }
        assertTrue(badgePixels("Chat") > 0)
        assertEquals(0, badgePixels("Center"))
    }
}
