/*
 * Opens the rewards home with the rewards route in the intent and follows its links: sharing the
 * ambassador link, the tutorial, the reward catalogue, the referrals and the points history. Each
 * test waits for the balance of 340 points to appear, which marks the home as loaded. Activities
 * the screen starts are read back one at a time from Robolectric's queue. The reward request is
 * then checked again through RewardsRepository, so the new balance and the request list come from
 * the server.
 */
package com.zalnerix.rewards.activities

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import repository.SettingsRepository
import rewards.RewardsRepository
import rewards.RewardsRoutes
import result.Result
import storage.AuthStore

/** The rewards home, opened as the wallet's points tab opens the rewards. */
@RunWith(AndroidJUnit4::class)
class RewardsActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before fun setUp() {
        BackendStandIn.start()
        // Sets the session of the member whose points and links the tests expect.
        AuthStore(ApplicationProvider.getApplicationContext()).token = "session-leo"
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() {
        // Koin is stopped before the backend, as two separate calls instead of stopWithKoin.
        stopKoin()
        BackendStandIn.stop()
    }

    @Test fun theHomeShowsTheMembersPointsAndSharesTheAmbassadorLink() {
        // The class is named by string, and the specificNavigation extra picks the rewards route
        // to open.
        val intent = Intent().setClassName(ApplicationProvider.getApplicationContext<android.content.Context>(), "com.zalnerix.rewards.activities.RewardsActivity")
            .putExtra("specificNavigation", RewardsRoutes.rewards.route)
        val activity = Robolectric.buildActivity(RewardsActivity::class.java, intent).setup().get()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("340").fetchSemanticsNodes().isNotEmpty() }
        // performScrollTo brings the item into view first, since assertIsDisplayed fails on
        // content scrolled out of sight.
        compose.onNodeWithText("See your referrals").performScrollTo().assertIsDisplayed()

        compose.onNodeWithText("Share my link").performScrollTo().performClick()
        // The share goes through a chooser, so the ACTION_SEND intent is read from its
        // EXTRA_INTENT; !! fails the test if it is missing.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("http://127.0.0.1:8089/ambassador/member-2", share.getStringExtra(Intent.EXTRA_TEXT))

        compose.onNodeWithText("See tutorial").performScrollTo().performClick()
        // The chooser's entry was already taken off the queue, so this call returns the tutorial's
        // start.
        assertEquals(RewardsTutorialActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Same launch as the first test but with the class literal; also waits for the points before
     * the activity is returned.
     */
    private fun openHome(): RewardsActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), RewardsActivity::class.java)
            .putExtra("specificNavigation", RewardsRoutes.rewards.route)
        return Robolectric.buildActivity(RewardsActivity::class.java, intent).setup().get()
            .also { compose.waitUntil(10_000) { compose.onAllNodesWithText("340").fetchSemanticsNodes().isNotEmpty() } }
    }

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Leo (340 points) can't request the 1,000-point month; the towel takes its 200 and shows among his requests. */
    @Test fun aRewardIsRequestedOnlyWithItsPoints() {
        val activity = openHome()
        compose.onNodeWithText("See rewards").performScrollTo().performClick()
        waitFor("Toalla del club")
        // assertDoesNotExist checks at once, after the catalogue has appeared.
        compose.onNodeWithText("Camiseta técnica").assertDoesNotExist()
        compose.onNodeWithText("Un mes gratis").performClick()
        // The month's button shows the missing-points label and is disabled.
        compose.onNodeWithText("You don't have enough points").assertIsNotEnabled()
        compose.onNodeWithText("Rewards").assertExists()
        // Back from the reward detail returns to the catalogue, where the towel is listed again.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("Toalla del club")
        compose.onNodeWithText("Toalla del club").performClick()
        compose.onNodeWithText("Request reward").performClick()
        waitFor("Reward requested")
        // Reads the rewards state again from the repository; the cast fails unless the call
        // succeeded.
        val state = (runBlocking { GlobalContext.get().get<RewardsRepository>().getRewardsSettings() } as Result.Success).value
        // 340 − 200 = 140, and the points come back as a string.
        assertEquals("140", state.points)
        // The new request is the last entry in redeem.
        assertEquals("Toalla del club", state.redeem.last().name)
    }

    /** The referrals show the guest Leo invited, whose invitation has its QR and link; the history card opens his requests. */
    @Test fun theReferralsShowTheInvitedGuestAndTheHistoryTheRequests() {
        val activity = openHome()
        compose.onNodeWithText("See your referrals").performScrollTo().performClick()
        waitFor("Marta Gil")
        compose.onNodeWithText("Marta Gil").performClick()
        compose.onNodeWithText("Open the invitation").performClick()
        // The invitation link arrives as the started intent's data.
        assertEquals("http://127.0.0.1:8089/invitation/inv-21", shadowOf(activity).nextStartedActivity.dataString)
        activity.onBackPressedDispatcher.onBackPressed()
        // Two backs leave the guest's detail and then the referrals list, returning to the home
        // where the history card is.
        activity.onBackPressedDispatcher.onBackPressed()
        compose.onNodeWithText("See your points history").performScrollTo().performClick()
        assertEquals(RewardsRequestedActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
