/*
 * Tests the weighing history as HomeActivity's OpenRegisterWeight action opens it. The intent the
 * handler starts is captured and launched with ActivityScenario, and the Compose tree is then
 * queried: row order, a classic reading's detail, its deletion (checked against AccountManager's
 * history), and a pro reading's detail. setUp starts the backend, stores the token and fetches
 * settings before any activity exists.
 */
package com.zalnerix.health.ui.activities

import account.AccountManager
import action.NavAction
import androidx.compose.ui.test.assertCountEquals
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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.SettingsRepository
import result.Result
import storage.AuthStore
import viewmodel.AppViewModel

/** The weighing history as the home's weight action opens it: newest first, a classic reading's detail, its deletion, a pro reading's detail. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class RegisterWeightActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Read from GlobalContext on each access, because Koin is stopped after every test.
     */
    private val koin get() = GlobalContext.get()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        runBlocking { koin.get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun aClassicWeighingIsShownAndDeletedFromTheHistory() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The view model is built directly, with its dependency taken from Koin.
        NavActionHandler(home, AppViewModel(koin.get()))(NavAction.OpenRegisterWeight)
        ActivityScenario.launch<RegisterWeightActivity>(shadowOf(home).nextStartedActivity)
        waitForText("2026-12-10")
        // A substring query on the year shared by every date gathers all rows; the text of each is
        // read from its semantics, in tree order.
        val dates = compose.onAllNodesWithText("2026-", substring = true).fetchSemanticsNodes()
            .map { it.config[androidx.compose.ui.semantics.SemanticsProperties.Text].first().text }
        // The expected list is newest first.
        assertEquals(listOf("2026-12-10", "2026-12-01", "2026-11-02"), dates)
        compose.onNodeWithText("2026-12-01").performClick()
        waitForText("Delete weighing")
        compose.onNodeWithText("Body fat").assertExists()
        // The same percentage appears twice in the detail.
        compose.onAllNodesWithText("26.4 %").assertCountEquals(2) // the body-fat row and its health status
        compose.onNodeWithText("Delete weighing").performClick()
        waitForText("2026-11-02")
        // Waits until the deleted row has left the list, not just until the detail has closed.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("2026-12-01").fetchSemanticsNodes().isEmpty() }
        val left = runBlocking { koin.get<AccountManager>().getWeightHistory() } as Result.Success
        // The backend's history keeps the other two readings, so only the chosen one was deleted.
        assertEquals(listOf("w1-1", "w1-3"), left.value.history.map { it.id })
        // the pro (LanroZa) reading opens its own detail
        compose.onNodeWithText("2026-12-10").performClick()
        waitForText("Pro weighing")
        waitForText("25.9 %")
    }
}
