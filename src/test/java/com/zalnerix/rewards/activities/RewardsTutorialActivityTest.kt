/*
 * Opens RewardsTutorialActivity with the Intent that openRewardsTutorial starts from a plain
 * ComponentActivity. It swipes to the last of four pages and closes the tutorial with the visible
 * button. Then it checks that the member's isActiveTutorial flag is cleared both locally and after
 * a refetch, and that RewardsActivity is started next. The recorded Intent is passed to
 * Robolectric.buildActivity, so the tutorial receives exactly the extras the navigation helper
 * set.
 */
package com.zalnerix.rewards.activities

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.openRewardsTutorial
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import repository.SettingsRepository
import result.Result
import storage.AuthStore

/** The four-page rewards tutorial, opened as the home's rewards button opens it before the rewards. */
@RunWith(AndroidJUnit4::class)
class RewardsTutorialActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Resolved on each access against the Koin context started in setUp.
     */
    private val settings get() = GlobalContext.get().get<SettingsRepository>()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(ApplicationProvider.getApplicationContext()).token = "session-leo"
        runBlocking { settings.fetchSettings() }
    }

    @After fun tearDown() {
        // Koin is stopped before the backend, so no repository in the dying context is left
        // pointing at it.
        stopKoin()
        BackendStandIn.stop()
    }

    @Test fun closingTheTutorialMarksItSeenAndGoesOnToTheRewards() {
        // A bare ComponentActivity is enough as the context that starts the tutorial; only its
        // shadow's record of the started Intent is used.
        val home = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        openRewardsTutorial(home, true)
        val intent = shadowOf(home).nextStartedActivity
        val activity = Robolectric.buildActivity(RewardsTutorialActivity::class.java, intent).setup().get()
        // The first page's title ("Introducing") shows the pager has composed before any swipe.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Introducing").fetchSemanticsNodes().isNotEmpty() }
        // Three left swipes go from page one to page four; waitForIdle after each lets the pager
        // settle before the next gesture.
        repeat(3) { compose.onRoot().performTouchInput { swipeLeft() }; compose.waitForIdle() }
        compose.onNodeWithText("Full control").assertIsDisplayed()
        // The flag is still set while the tutorial is open, so the later false values come from
        // closing it.
        assertTrue(settings.getMemberPermission().isActiveTutorial)

        // Clickable nodes can lie outside the visible width. The first node with non-zero width
        // whose bounds sit inside 0..width is the one on the shown page. If none matches,
        // indexOfFirst gives -1 and the lookup fails the test.
        val width = compose.onRoot().fetchSemanticsNode().size.width
        val buttons = compose.onAllNodes(hasClickAction())
        val shown = buttons.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.width > 0f && it.boundsInRoot.left >= 0f && it.boundsInRoot.right <= width }
        buttons[shown].performClick()
        // Polls until closing the tutorial has finished the activity.
        runUntil { activity.isFinishing }

        assertFalse(settings.getMemberPermission().isActiveTutorial)
        // The refetch is cast to Success, so the assertion after it is about the backend's stored
        // value, not a failed fetch.
        runBlocking { settings.fetchSettings() as Result.Success }
        assertFalse(settings.getMemberPermission().isActiveTutorial)
        // The next activity is read from the tutorial's own shadow, since the tutorial is what
        // starts the rewards screen.
        val rewards = shadowOf(activity).nextStartedActivity
        assertEquals("com.zalnerix.rewards.activities.RewardsActivity", rewards.component!!.className)
        assertEquals("rewards", rewards.getStringExtra("specificNavigation"))
    }
}
