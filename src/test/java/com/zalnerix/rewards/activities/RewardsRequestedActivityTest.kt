/*
 * Drives RewardsRequestedActivity under Robolectric and the Compose test rule, against the backend
 * that BackendStandIn serves, signed in with the session-leo token. Each test gets its launch
 * Intent the way the app builds it. NavActionHandler on a set-up HomeActivity handles
 * NavAction.OpenRewardRequested, and the Intent it starts is read from Robolectric's shadow. That
 * Intent is then launched in an ActivityScenario. Points balances are read straight from the
 * RewardsRepository that Koin holds, so each test checks the UI against the backend's state.
 */
package com.zalnerix.rewards.activities

import action.NavAction
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.NavActionHandler
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.zalnerix.home.HomeActivity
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
import repository.SettingsRepository
import result.Result
import rewards.RewardsRepository
import rewards.RewardsRoutes
import storage.AuthStore
import viewmodel.AppViewModel

/** The member's requested rewards, opened from the hub (NavAction.OpenRewardRequested) for Leo, whose center has rewards. */
@RunWith(AndroidJUnit4::class)
class RewardsRequestedActivityTest {
    /**
     * An empty rule launches nothing itself; it finds the Compose content of whatever activity
     * ActivityScenario starts.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * A getter, so each access looks the repository up in the Koin context of the current test,
     * which exists only after setUp has started the backend.
     */
    private val rewards get() = GlobalContext.get().get<RewardsRepository>()

    @Before fun setUp() {
        BackendStandIn.start()
        // The token must be stored before any repository call, because it picks the member whose
        // reward requests the list shows.
        AuthStore(ApplicationProvider.getApplicationContext()).token = "session-leo"
        // Blocks until settings are loaded, so the activity never starts without them.
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
    }

    /**
     * Stops Koin along with the backend, so the next test's start() builds a fresh global context.
     */
    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * The home activity only records the started Intent through its shadow and never launches it;
     * home is then torn down so it does not outlive the helper.
     */
    private fun opened(): Intent {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        NavActionHandler(home.get(), GlobalContext.get().get<AppViewModel>())(NavAction.OpenRewardRequested(RewardsRoutes.requested.route))
        val intent = shadowOf(home.get()).nextStartedActivity
        home.pause().stop().destroy()
        // Fails at once if the hub routed the action to another screen, before any UI wait can
        // time out.
        assertEquals(RewardsRequestedActivity::class.java.name, intent.component!!.className)
        return intent
    }

    /**
     * Polls the semantics tree for up to 30 seconds until at least one node carries exactly this
     * text.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The cast throws on a Result.Failure, so a failed balance read fails the test instead of
     * comparing a wrong value.
     */
    private fun points() = (runBlocking { rewards.getRewardsSettings() } as Result.Success).value.points

    /**
     * Opens the massage request from the list, checks its detail, then cancels it. The expected
     * balance of "540" is the balance after that request's 200 points are given back.
     */
    @Test fun theListShowsTheRequestsAndCancellingOneGivesItsPointsBack() {
        ActivityScenario.launch<RewardsRequestedActivity>(opened()).use {
            waitFor("Masaje deportivo")
            compose.onNodeWithText("Botella del club").assertExists()
            compose.onNodeWithText("Masaje deportivo").performClick()
            waitFor("Una sesión de masaje deportivo de 30 minutos")
            compose.onNodeWithText("Requested on 01/12/2026").assertExists()
            compose.onNodeWithText("200 points").assertExists()

            compose.onNodeWithText("Cancel request").performClick()
            // The cancel button only asks for confirmation; nothing is sent until "Yes" is tapped.
            compose.onNodeWithText("Yes").performClick()
            // The bottle showing again means the screen is back on the reloaded list.
            waitFor("Botella del club")
            // Waits until the massage has left the list, so the cancellation is complete before
            // the balance is read.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Masaje deportivo").fetchSemanticsNodes().isEmpty() }
            assertEquals("540", points())
        }
    }

    /**
     * Cancels the bottle request behind the screen's back while its detail is open, so the
     * screen's own cancel has to fail. The balance of "490" reflects only that one refund.
     */
    @Test fun aRequestCancelledMeanwhileIsRefusedAndTheDetailStays() {
        ActivityScenario.launch<RewardsRequestedActivity>(opened()).use {
            waitFor("Botella del club")
            compose.onNodeWithText("Botella del club").performClick()
            waitFor("Cancel request")
            // Asserting success here ensures the error shown later comes from cancelling a request
            // twice, not from a broken first call.
            assertTrue(runBlocking { rewards.cancelRedeem("rw-1", "r-1") } is Result.Success)

            compose.onNodeWithText("Cancel request").performClick()
            compose.onNodeWithText("Yes").performClick()
            waitFor("Something went wrong")
            compose.onNodeWithText("Try again").performClick()
            // "Try again" clears the error, and the detail underneath stays on screen.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Something went wrong").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Botella de agua de acero").assertExists()
            assertEquals("490", points())
        }
    }
}
