/*
 * Tests the onboarding assistant screen, using the local backend that BackendStandIn starts before
 * each test and stops, with Koin, after each test. `open` stores a session and builds the activity
 * with a default config extra. `shown` checks for matching nodes without failing the test, so it
 * can be used both inside waits and inside assertions. One test reads the task list and the
 * progress text. The other turns the assistant off and then checks the setting as the backend now
 * holds it.
 */
package com.zalnerix.bravevan.ui.activities

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.ApiService
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import repository.SettingsRepository
import result.Result
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
class BraveVanActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    private fun open(): BraveVanActivity {
        // The session must be stored before the activity is built, because its data is loaded from
        // the backend during setup.
        AuthStore(context).token = "session-ana"
        val intent = Intent(context, BraveVanActivity::class.java).putExtra("inductionConfigData", BraveVanConfigData())
        return Robolectric.buildActivity(BraveVanActivity::class.java, intent).setup().get()
    }

    /**
     * Fetching nodes returns an empty list instead of throwing, so this works as a polling
     * condition.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test fun listsTheTasksAndHowMuchIsDone() {
        open()
        compose.waitUntil(10_000) { shown("Book your induction") }
        // One task of three is 33.3%, which is shown as 34.
        assertTrue("one task of three, rounded up", shown("34% done"))
        assertTrue(shown("Complete your profile") && shown("Try your first class"))
        assertTrue(shown("Done") && shown("Pending"))
    }

    @Test fun turningTheAssistantOffClosesIt() {
        val activity = open()
        compose.waitUntil(10_000) { shown("Book your induction") }
        compose.onNodeWithText("Turn off the assistant").performClick()
        // The activity finishes only after turning the assistant off, so this also waits for that
        // request to complete.
        runUntil { activity.isFinishing }
        // A fresh SettingsRepository built on Koin's ApiService reads the backend's stored value,
        // not the screen's state; the cast throws if the fetch failed.
        val settings = runBlocking { SettingsRepository(GlobalContext.get().get<ApiService>()).fetchSettings() }
        assertFalse((settings as Result.Success).value.isActiveOnBoarding)
    }
}
